package com.velneto;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.content.FileProvider;

import com.common.lib.utils.CacheUtils;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.KgServer;

/**
 * A fresh stand-in server per test on a free port, the app pointed at it, and the app's singletons
 * opened on this test's application.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static KgServer startServer() throws Exception {
        KgServer server = new KgServer(0, new File("stubs/server/data")).start();
        System.setProperty("jaltaria.server", server.url());
        shadowOf(JaltariaApplication.getInstance()).checkActivities(true); // a screen must be declared, as on a phone
        Field f = LebaoDataBase.class.getDeclaredField("lebaoDataBase");
        f.setAccessible(true);
        f.set(null, null);
        LebaoDataBase.getInstance(JaltariaApplication.getInstance()).openDB();
        // as in a new process, the file provider reads its roots again (each test has its own storage)
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return server;
    }

    /**
     * Logs the account in through UserPresenter on this device and makes it the current user, as
     * LoginActivity does with the answer.
     */
    public static UserInfoModel login(String account, String password) {
        UserInfoModel user = (UserInfoModel) tryLogin(account, password);
        CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT, account);
        LebaoDataBase.getInstance(JaltariaApplication.getInstance()).setCurAccount(account);
        return user;
    }

    /** The answer of a login through UserPresenter on this device: the UserInfoModel or the HttpErrorModel. */
    public static Object tryLogin(String account, String password) {
        Results results = new Results();
        new UserPresenter(results).login(JaltariaApplication.getInstance(), account, MD5.MD5Pwd(account, password),
                JaltariaApplication.getThisImei(), "15");
        return results.next();
    }

    /** Runs the main looper until the condition holds (answers arrive from the server's threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Makes the server take ms longer to answer each of these links (it answers one request at a time). */
    public static void slow(KgServer server, long ms, String... links) {
        for (String link : links) {
            KgServer.Route route = ReflectionHelpers.<Map<String, KgServer.Route>>getField(server, "api").get(link);
            server.api(link, req -> {
                Thread.sleep(ms);
                return route.handle(req);
            });
        }
    }

    /** Keeps what a presenter reports. */
    public static class Results implements ILoadPVListener {
        public final List<Object> list = new ArrayList<>();

        @Override
        public void onLoadComplete(Object object) {
            list.add(object);
        }

        @Override
        public void onLoadComplete(Object object, Class cls) {
            list.add(object);
        }

        /** Waits for the next result and returns it. */
        public Object next() {
            final int n = list.size();
            await(() -> list.size() > n);
            return list.get(n);
        }
    }
}
