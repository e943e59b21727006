/*
 * Holds film data read from a JSON object by encode and carries it between screens as a
 * Parcelable. writeToParcel and CREATOR write and read id, title, adEnabled and hasTrailer in the
 * same order, and that order must stay matched.
 */
package com.velrinia.tv.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * FILM OF A MOVIE LIST, READ FROM THE API'S JSON
 */
public class Film implements Parcelable {

    private int id;
    private String title;
    private int adEnabled;
    private boolean hasTrailer;

    /**
     * The opt getters never throw: a missing key leaves id and adEnabled at 0, hasTrailer false
     * and title empty. For example, {"title":"A"} gives id 0, title "A", adEnabled 0 and
     * hasTrailer false.
     */
    public void encode(JSONObject jsonObject) {
        id = jsonObject.optInt("id");
        title = jsonObject.optString("title");
        adEnabled = jsonObject.optInt("adEnabled");
        hasTrailer = jsonObject.optBoolean("hasTrailer");
    }

    public String getTitle() {
        return title;
    }

    public int getAdEnabled() {
        return adEnabled;
    }

    public boolean getHasTrailer() {
        return hasTrailer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(adEnabled);
        // The boolean travels as one byte, 1 or 0, and createFromParcel treats any non-zero byte
        // as true.
        dest.writeByte((byte) (hasTrailer ? 1 : 0));
    }

    public static final Creator<Film> CREATOR = new Creator<Film>() {
        @Override
        public Film createFromParcel(Parcel in) {
            Film film = new Film();
            film.id = in.readInt();
            film.title = in.readString();
            film.adEnabled = in.readInt();
            film.hasTrailer = in.readByte() != 0;
            return film;
        }

        @Override
        public Film[] newArray(int size) {
            return new Film[size];
        }
    };
}
