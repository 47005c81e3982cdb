/*
 * Enum of downloadable file kinds, each pairing a numeric id with the MIME type of its files.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

/**
 * The kinds of files the launcher downloads, with their ids and MIME types.
 */
public enum FileType {
    FILE_APK(1, "application/vnd.android.package-archive");

    private final int id;
    private final String mimeType;

    FileType(int id, String mimeType) {
        this.id = id;
        this.mimeType = mimeType;
    }

    public int getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** The type of the id, null for an unknown one. */
    public static FileType fromId(int id) {
        // A linear scan over values(). An unknown id gives null, so callers must handle that case.
        for (FileType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
