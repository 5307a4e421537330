/*
 * Checks that the account key can still be read after the cache is initialised again. Keys saved
 * under one user path read as null under another and come back when the first path is set again.
 */
package com.common.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void accountKeyStaysReadableAtTheNextStartWhileUserKeysStayWithTheirAccount() {
        CacheUtils cache = CacheUtils.getInstance();
        cache.setUserpath("13800000001");
        cache.saveCache(StaticDataUtils.USER_ACCOUNT, "13800000001");
        cache.saveCache(StaticDataUtils.HOMEREMINDNUM, "first's");

        // Calling init again plays the part of the next app start.
        CacheUtils.init(JaltariaApplication.getInstance());
        CacheUtils next = CacheUtils.getInstance();
        assertEquals("13800000001", next.loadCache(StaticDataUtils.USER_ACCOUNT));
        next.setUserpath("13800000002");
        assertNull(next.loadCache(StaticDataUtils.HOMEREMINDNUM));
        next.setUserpath("13800000001");
        assertEquals("first's", next.loadCache(StaticDataUtils.HOMEREMINDNUM));
    }
}
