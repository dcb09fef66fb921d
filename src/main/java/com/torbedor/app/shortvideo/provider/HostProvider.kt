package com.torbedor.app.shortvideo.provider

/**
 * 获取 platformAppId：沙盒环境为 zy121071，否则为 zy1fff56
 * **/
internal fun HostProviderObj.getPlatformAppId(): String {
    // isSandbox is fixed from DG when the object is created, so this never changes during a run.
    return if (isSandbox()) "zy121071" else "zy1fff56"
}
