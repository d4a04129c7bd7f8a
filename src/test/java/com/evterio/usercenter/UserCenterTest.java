/*
 * Drives the login and about screens under Robolectric against a local LoginServer, the registered
 * services object and a shadowed Geocoder, then checks toasts, dialogs, preferences, events, logs
 * and started intents. Each test gets a fresh server in setUp and a new LoginActivity. click lets
 * the asynchronous HTTP reply reach the main looper before assertions. The Start subclass reruns
 * every test and also saves both screens as images.
 */
package com.evterio.usercenter;

import static android.Manifest.permission.*;
import static com.evterio.base.service.share.IShare.Platform.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.location.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.evterio.base.manager.sp.SpManager;
import com.evterio.base.service.IService;
import com.evterio.base.service.thirdlogin.IThirdLogin;
import com.evterio.base.ui.BaseActivity;
import com.evterio.stubs.*;
import com.evterio.usercenter.aboutUs.AboutUsActivity;
import com.evterio.usercenter.agreement.UserAgreementActivity;
import com.evterio.usercenter.event.RefreshUserInfoEvent;
import com.evterio.usercenter.login.LoginActivity;
import com.evterio.usercenter.network.Api;
import com.live.tidemedia.juxian.impl.CallBackUtils;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    LoginServer server;
    Activity activity;
    /**
     * JUnit makes a new instance per test, so this count starts at 0 in each test.
     */
    int refreshEvents;

    @Subscribe
    public void onRefresh(RefreshUserInfoEvent event) {
        refreshEvents++;
    }

    /**
     * Answers every reverse lookup with one fixed address, ignoring the coordinates and max;
     * phoneLoginWithLocation expects its three names in the ILog line.
     */
    @Implements(Geocoder.class)
    public static class DatongGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("山西省");
            address.setLocality("大同市");
            address.setSubLocality("浑源县");
            return List.of(address);
        }
    }

    /**
     * HOST must point at the new server before the activity exists, and the static lastUserId is
     * cleared because it would otherwise keep an earlier test's value.
     */
    @Before
    public void setUp() throws Exception {
        Api.HOST = (server = new LoginServer()).url();
        CallBackUtils.lastUserId = null;
        EventBus.getDefault().register(this);
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    /**
     * EventBus is process-wide, so an instance left registered would keep counting later tests'
     * events.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void login(String phone, String password) throws Exception {
        view(R.id.user_name).setText(phone);
        view(R.id.user_password).setText(password);
        click(R.id.login);
    }

    /** Clicks, then waits for the reply while the progress dialog shows. */
    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        // Runs up to 999 rounds of 10 ms: the sleep lets the HTTP thread answer, then idling runs
        // the callback posted to the main looper. If no dialog exists, or an old one is already
        // dismissed, the loop ends at once.
        for (int i = 0; i < 999 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was logged under tag.
     */
    private String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Permission and a last network location must exist before the activity is re-created, since
     * setUp's activity started without them. The location client then geocodes through
     * DatongGeocoder.
     */
    @Test
    @Config(shadows = DatongGeocoder.class)
    public void phoneLoginWithLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf(activity.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        activity = Robolectric.setupActivity(LoginActivity.class);
        // This is LoginServer's first user, whose id is 5d1f0a01.
        login("13800000001", "123456");
        assertTrue(activity.isFinishing());
        assertTrue(SpManager.getInstance().get("USER_INFO").contains("5d1f0a01"));
        assertEquals(1, refreshEvents);
        assertEquals("5d1f0a01", CallBackUtils.lastUserId);
        assertEquals("手机号", lastLog("ISensors"));
        assertEquals("山西省,大同市,浑源县", lastLog("ILog"));
    }

    @Test
    public void phoneLoginErrors() throws Exception {
        // A 10-digit phone fails CheckUtil and a 5-character password fails too; assertNull shows
        // no dialog, so neither attempt reached the network.
        login("1380000000", "123456");
        assertEquals("手机号码格式不正确", toast());
        login("13800000001", "12345");
        assertEquals("密码格式不正确", toast());
        assertNull(ShadowDialog.getLatestDialog());
        // A wrong password gets the server's message as the toast.
        login("13800000001", "1234567");
        assertEquals("手机号或密码错误", toast());
        // With the server stopped, the request fails in transport and gives the generic failure
        // toast.
        server.stop();
        login("13800000001", "123456");
        assertEquals("登录失败！", toast());
        // Api.login reads HOST on each call, so the open activity reaches the new server without
        // being re-created.
        Api.HOST = (server = new LoginServer()).url();
        assertFalse(activity.isFinishing());
        // The second user is banned; the test expects its message and the screen to close.
        login("13800000002", "654321");
        assertEquals("该用户已被禁止登录", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thirdPartyLoginWithoutLocation() throws Exception {
        // The activity is expected to have asked for both location permissions on start, and
        // neither is granted in this test.
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The registered IThirdLogin is the ServicesStandIn object, so the test scripts each
        // platform's profile through its map.
        var profiles = ((ServicesStandIn) IService.getService(IThirdLogin.class)).profiles;
        // qq-7 is bound to no LoginServer user, and the test expects BindActivity to get the
        // profile text unchanged.
        profiles.put(QQ, "{name:Q,iconurl:q.png,sex:女,uid:qq-7}");
        click(R.id.qq);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertTrue(bind.getComponent().getClassName().endsWith("BindActivity"));
        assertEquals(profiles.get(QQ), bind.getStringExtra("extra"));
        // SINA has no map entry, so an error is reported, and the dialog must be closed
        // afterwards; a null entry, as for WECHAT next, means cancel.
        click(R.id.sina);
        assertEquals("授权失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        profiles.put(WECHAT, null);
        click(R.id.wechat);
        assertEquals("用户取消", toast());
        // wx-1001 is the first user's bound uid, so this sign-in succeeds. With no location, the
        // place fields are expected empty and logged as two commas.
        profiles.put(WECHAT, "{name:W,iconurl:w.png,sex:男,uid:wx-1001}");
        click(R.id.wechat);
        assertTrue(activity.isFinishing());
        assertEquals("微信", lastLog("ISensors"));
        assertEquals(",,", lastLog("ILog"));
    }

    @Test
    public void watchersAndNavigation() throws Exception {
        // Backgrounds show whether a button is enabled. A valid phone alone enables get_yzm, and
        // login also needs the password. A 12-digit phone disables login again while find_password
        // stays on.
        int on = R.drawable.feuc_bg_login_button, off = R.drawable.feuc_bg_login_button_disable;
        view(R.id.user_name).setText("13800000001");
        assertEquals(on, background(R.id.get_yzm));
        assertEquals(off, background(R.id.login));
        view(R.id.user_password).setText("123456");
        assertEquals(on, background(R.id.login));
        view(R.id.user_name).setText("138000000012");
        assertEquals(off, background(R.id.login));
        assertEquals(on, background(R.id.find_password));
        // regist opens type 1; switch_type and find_password both open RegistActivity with type 2.
        click(R.id.regist);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        for (int id : new int[]{R.id.switch_type, R.id.find_password}) {
            click(id);
            Intent find = shadowOf(activity).getNextStartedActivity();
            assertTrue(find.getComponent().getClassName().endsWith("RegistActivity"));
            assertEquals(2, find.getIntExtra("type", 0));
        }
        click(R.id.back);
        assertTrue(activity.isFinishing());
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    /**
     * Resource ID the background drawable was inflated from, via Robolectric's drawable shadow.
     */
    private int background(int id) {
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Under Robolectric, launch only records the intent. Building from it creates the screen, and
     * activity then points there so view and text read it.
     */
    void openAboutUs() {
        AboutUsActivity.launch(activity);
        activity = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** Opens the screen that a link's route reaches. */
    private Activity route(int id) throws Exception {
        click(id);
        // Read from the application's shadow, because Router starts from the application context,
        // not the activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks that the manifest's intent-filter resolves the route to UserAgreementActivity,
        // then builds that screen by hand, since Robolectric starts none itself.
        assertEquals(UserAgreementActivity.class.getName(), activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
    }

    private ShadowWebView web(Activity page) {
        // UserAgreementActivity uses setContentView(View), which BaseActivity doesn't wrap, so the
        // WebView is the content frame's first child.
        return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void aboutUsWithAndWithoutStoredEntry() throws Exception {
        // Without a stored APP_ABOUT_KEY entry, the screen shows fixed texts, swipe-back is off
        // and zhengzhao is hidden.
        openAboutUs();
        assertEquals("关于我们", text(R.id.title));
        assertEquals("v1.0.0", text(R.id.tv_about_version));
        assertEquals("copyright©2019 浑源县融媒体中心", text(R.id.tv_bottom));
        assertTrue(text(R.id.appDesc).startsWith("“北岳恒山"));
        assertFalse(((BaseActivity) activity).getSwipeBackLayout().isEnabled());
        assertEquals(View.GONE, view(R.id.zhengzhao).getVisibility());
        // A stored JSON entry gives zhengzhao its name as label. Its route opens the web page with
        // the name as title and the content as HTML.
        SpManager.getInstance().put("APP_ABOUT_KEY", "{\"name\":\"证照信息\",\"content\":\"<p>营业执照</p>\"}");
        openAboutUs();
        assertEquals("证照信息", text(R.id.zhengzhao));
        Activity page = route(R.id.zhengzhao);
        assertEquals("证照信息", page.getTitle());
        assertEquals("<p>营业执照</p>", web(page).getLastLoadDataWithBaseURL().data);
        assertEquals(Api.HOST + "agreement.html", web(route(R.id.agreement)).getLastLoadedUrl());
        assertEquals(Api.HOST + "privacy.html", web(route(R.id.secret)).getLastLoadedUrl());
        ((ViewGroup) activity.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The start, as the README says. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Start extends UserCenterTest {

        /**
         * Start inherits every test above, so they all run again under native graphics; start
         * saves the login and about screens as PNG files in target/screens.
         */
        @Test
        public void start() throws Exception {
            save("login");
            openAboutUs();
            save("about");
        }

        private void save(String name) throws IOException {
            View root = activity.getWindow().getDecorView();
            // Uses the decor view's laid-out size; createBitmap throws if either dimension is 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File("target/screens").mkdirs();
            try (OutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
