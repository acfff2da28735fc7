package com.google.android.gms.games;

import android.net.Uri;

/**
 * Stand-in for the Play games Player (Play games are not rebuilt).
 */
public class Player {

    private final String displayName;
    private final Uri iconImageUri;

    public Player(String displayName, Uri iconImageUri) {
        this.displayName = displayName;
        this.iconImageUri = iconImageUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getIconImageUri() {
        return iconImageUri;
    }
}
