/*
 * Plain enum of failure kinds with no data or behaviour; callers compare against its constants.
 */
package com.nd.hilauncherdev.scene;

/**
 * Why a scene could not be applied.
 */
public enum SceneStateEnum {
    ERROR_NO_SDCARD,
    FAILED,
    ERROR_SCENE_NOT_EXITS,
    ERROR_SCENE_INVALID
}
