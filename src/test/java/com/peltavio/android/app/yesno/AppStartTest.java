package com.peltavio.android.app.yesno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.DeviceUtils;
import com.peltavio.android.app.yesno.util.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {

    /** The version saved at one start is the one the next start compares: an old app's data is wiped. */
    @Test
    public void startAfterAnOldVersionClearsItsDataAndSavesTheNewVersion() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(Utils.getAppVersionCode(app), DeviceUtils.getAppVersion());
        AccountUtils.setUsername("left-over");
        DeviceUtils.setAppVersion(11000);

        app.onCreate();

        assertNull(AccountUtils.getUsername());
        assertEquals(Utils.getAppVersionCode(app), DeviceUtils.getAppVersion());
    }
}
