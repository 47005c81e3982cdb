/*
 * Plain holder for the resource ids of one guide step. The two-argument constructor sets the
 * second picture and text to 0, which the rule above treats as unset.
 */
package com.nd.hilauncherdev.launcher.defhome;

/**
 * One step of a guide: its picture and text, and optionally a second picture and text; a
 * resource id of 0 or less is unset.
 */
class PermissionChecker {
    int tipsImageRes;
    int tipsTextRes;
    int moreImageRes;
    int moreTextRes;

    /**
     * Use this form for a step that has only one picture and text.
     */
    PermissionChecker(int tipsImageRes, int tipsTextRes) {
        this(tipsImageRes, tipsTextRes, 0, 0);
    }

    PermissionChecker(int tipsImageRes, int tipsTextRes, int moreImageRes, int moreTextRes) {
        this.tipsImageRes = tipsImageRes;
        this.tipsTextRes = tipsTextRes;
        this.moreImageRes = moreImageRes;
        this.moreTextRes = moreTextRes;
    }
}
