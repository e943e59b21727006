package com.velrinia.tv.models;

/**
 * NEWS ANSWER OF THE MEDIA API, FILLED BY GSON
 */
public class NewsModel {
}
