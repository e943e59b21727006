/*
 * Holds a username and a premium flag, set once in the constructor and read back through getters.
 */
package com.velrinia.tv.models;

/**
 * THE SIGNED-IN USER
 */
public class User {

    private String username;
    private boolean premium;

    public User(String username, boolean premium) {
        this.username = username;
        this.premium = premium;
    }

    public String getUsername() {
        return username;
    }

    public boolean isPremium() {
        return premium;
    }
}
