package com.torbedor.app.shortvideo.init.umeng

/**
 * Created on first access, so calling destroyUserTag before startLaunchUserTag still constructs
 * it.
 */
val mUserTagHelper: UserTagHelper by lazy { UserTagHelper() }

fun startLaunchUserTag() {
    mUserTagHelper.startLaunchUserTag()
}

fun destroyUserTag() {
    mUserTagHelper.destroy()
}
