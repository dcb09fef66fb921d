package com.cy.library.test_tools.dialog.appid;

import java.util.List;

/**
 * The test AppIds that the library's caller hands in, and which of them are enabled.
 */
public class AppIdManager {

    private static final AppIdManager INSTANCE = new AppIdManager();

    private AppId[] appIds = new AppId[0];

    public static AppIdManager getInstance() {
        return INSTANCE;
    }

    public void setAppIds(List<AppId> list) {
        appIds = list.toArray(new AppId[0]);
    }

    public AppId[] all() {
        return appIds;
    }

    public void setEnable(AppId appId, boolean enable) {
        appId.isEnable = enable;
    }

    /**
     * Turns every AppId off, on the same objects that all() returned.
     */
    public void reset() {
        for (AppId appId : appIds) {
            appId.isEnable = false;
        }
    }
}
