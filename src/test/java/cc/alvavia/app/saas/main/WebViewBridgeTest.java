/*
 * Tests the H5 host screens WebViewActivity and WebViewFragment, and the bridge objects they
 * register on the WebView under the names android and scAbj. Static helpers log in through
 * LoginPresenter and open a page with the extras the home screen uses. Others reach the WebView, a
 * registered bridge and the last script it evaluated, and pass a child screen's result back to its
 * parent by hand. Most tests follow one path: log in, open a page, call a bridge method as the
 * page script would, play through the native screens it starts, then wait until the answer script
 * has been evaluated in the page.
 */
package cc.alvavia.app.saas.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.mvp.presenter.LoginPresenter;
import cc.alvavia.app.baselib.mvp.view.LoginView;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.ui.activity.FileShareActivity;
import cc.alvavia.app.baselib.ui.activity.LoginActivity;
import cc.alvavia.app.baselib.ui.activity.PhotoSelectorActivity;
import cc.alvavia.app.baselib.ui.activity.PicDialogActivity;
import cc.alvavia.app.baselib.ui.activity.VoiceInputActivity;
import cc.alvavia.app.baselib.utils.MyFileUtils;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.PrintActivity;
import cc.alvavia.app.saas.main.ui.activity.WebLogActivity;
import cc.alvavia.app.saas.main.ui.activity.WebViewActivity;
import cc.alvavia.app.saas.main.ui.activity.check.RecordVideoActivity;
import cc.alvavia.app.saas.main.ui.fragment.WebViewFragment;

import com.alvavia.hardware.setting.entity.DeviceSetting;
import com.blankj.utilcode.util.SPUtils;
import com.ess.filepicker.FilePickerActivity;
import com.iflytek.cloud.SpeechRecognizer;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The H5 host: WebViewActivity loads a page of the server and serves the bridge its script calls (window.android / scAbj). */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {

    @Before
    public void grant() {
        // Granted before each test, so bridge calls that need storage, camera, location or the
        // microphone go ahead without asking.
        shadowOf(Harness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
    }

    /** Logs in through the app's LoginPresenter against the stand-in server. */
    public static void login(String name, String password) {
        // This is a one-element array so that the anonymous view can set the flag the waiting
        // lambda reads.
        boolean[] done = {false};
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new LoginView() {
            public void loginSuccess() {
                done[0] = true;
            }

            public void loginFail(String msg) {
                // A failed login throws out of the callback, so the test stops with the server's
                // message.
                throw new AssertionError(msg);
            }

            public void setLoginBtnState(String content, boolean isEnable) {
            }

            public void setPhoneMumInputText(String phoneNum) {
            }

            public void setPwdInputText(String pwd) {
            }

            public void choiceEnt(List<UserInfoEntity> entList) {
                // A multi-organisation account would ask for a choice here. Every caller in this
                // class logs in with a single-organisation account, so reaching this callback is a
                // failure.
                throw new AssertionError("several organisations");
            }

            public void onWxLoginBack(String unionId, String openId) {
            }

            public void setLoadingIndicator(int flag) {
            }
        });
        presenter.doLogin(name, password, false);
        // doLogin answers asynchronously, so the helper returns only after loginSuccess has set
        // the flag.
        Harness.waitFor(() -> done[0]);
    }

    /** Opens an H5 entry the way the home screen's EHS card does. */
    public static WebViewActivity open(String url, String title) {
        // The URL is relative. The screen puts the API base in front of it and adds the current
        // login token as a query, as the first test checks.
        WebViewActivity a = Harness.launch(WebViewActivity.class, new Intent(Harness.app(), WebViewActivity.class)
                .putExtra("INTENT_WEB_URL", url).putExtra("INTENT_WEB_TITLE", title).putExtra("INTENT_WEB_IS_NEED_TITLE", true));
        // The client is told the page has started with the URL the screen just loaded. The bridge
        // compares the current page's site against that URL, as the other-site case below shows.
        started(a, shadowOf(web(a)).getLastLoadedUrl());
        return a;
    }

    /** The WebView tells its client that a page starts, as it does on a device. */
    static void started(Activity a, String url) {
        // Both the view and the URL are passed, and null stands for the favicon.
        shadowOf(web(a)).getWebViewClient().onPageStarted(web(a), url, null);
    }

    public static WebView web(Activity a) {
        return a.findViewById(R.id._webView);
    }

    public static WebViewActivity.JavaScriptIntetrface bridge(Activity a, String name) {
        // Returns the object registered under that name. The cast fits only WebViewActivity's
        // bridge, so fragment tests cast to WebViewFragment's class themselves.
        return (WebViewActivity.JavaScriptIntetrface) shadowOf(web(a)).getJavascriptInterface(name);
    }

    public static String js(Activity a) {
        // Only the last evaluated script is kept, so every wait must match the exact answer it
        // expects.
        return shadowOf(web(a)).getLastEvaluatedJavascript();
    }

    public static String fetch(String url) throws Exception {
        // URI.create followed by toASCIIString percent-encodes any non-ASCII characters before the
        // URL is opened. A missing resource makes openStream throw.
        try (InputStream in = new java.net.URL(java.net.URI.create(url).toASCIIString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Hands the result of a finished child activity back to the activity that started it for a result. */
    public static void deliver(Activity parent, Intent request, Activity child) {
        // The child's result code and result intent, as the child set them, go to the parent
        // together with the original request intent.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    public static File image(String name) throws Exception {
        File f = new File(Harness.app().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(f)) {
            // An 8 by 8 PNG is enough to be a decodable image for the selector, the cropper and
            // the viewer.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The photo selector the page opened takes a shot with the in-app camera screen, which asks the system camera. */
    public static Activity shoot() throws Exception {
        return shoot(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    static Activity shoot(String cameraAction) throws Exception {
        Activity selector = Harness.next();
        // The selector starts the record screen for a result. That request is replayed to launch
        // the record screen directly.
        Intent recordRequest = shadowOf(selector).getNextStartedActivityForResult().intent;
        Activity record = Harness.launch(RecordVideoActivity.class, recordRequest);
        Intent camera = shadowOf(record).getNextStartedActivityForResult().intent;
        // The expected action tells a photo request from a video request.
        assertEquals(cameraAction, camera.getAction());
        // the camera writes the shot where EXTRA_OUTPUT points (the app's Download folder)
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test image is renamed to the last segment of the camera intent's output URI, inside
        // the app's external Download folder, so it lies where the record screen looks for the
        // shot.
        assertTrue(image("shot.png").renameTo(new File(record.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), output.getLastPathSegment())));
        // The record screen is answered first. Its own result is then forwarded to the selector,
        // which returns the selector to the caller.
        shadowOf(record).receiveResult(camera, Activity.RESULT_OK, new Intent());
        deliver(selector, recordRequest, record);
        return selector;
    }

    @Test
    public void loadsServerPageAndServesItsBridge() throws Exception {
        login("lisi", "Ls@123456");
        WebViewActivity a = open("saas-app-h5/#/ehsIndex", "EHS资料");
        String url = shadowOf(web(a)).getLastLoadedUrl();
        // The loaded URL is the API base, then the route, then a ticketId query that carries the
        // current token.
        assertTrue(url, url.startsWith(AppConfig.BASE_URL_API + "saas-app-h5/#/ehsIndex?ticketId=" + BaseApp.getInstance().getToken()));
        // the page's own script moves the query out of the "#/route" part before the browser asks the server
        String page = fetch(url.replace("#/ehsIndex", ""));
        // The served page carries the logged-in user's name and a setTitle call with the title
        // passed in the intent.
        assertTrue(page, page.contains("李四") && page.contains("bridge.setTitle(\"EHS资料\")"));

        WebViewActivity.JavaScriptIntetrface android = bridge(a, "android");
        android.setTitle("危废资料");
        android.setTitleBarVisibility(true);
        // The title is applied to the view later rather than inside the bridge call, so the test
        // waits for the text.
        Harness.waitFor(() -> "危废资料".equals(((TextView) a.findViewById(R.id.tvEntName)).getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.clTitle).getVisibility());

        // A value stored through scAbj is read back through android, so both bridges use one
        // store.
        bridge(a, "scAbj").setStorage("h5", "v1");
        android.getStorage("h5", "onResult");
        // getStorage answers by evaluating the named function with the value in single quotes.
        Harness.waitFor(() -> "onResult('v1')".equals(js(a)));

        android.setStatusBarColor("#ff0000", "1");
        // "#ff0000" parses to Color.RED. The window colour changes later, so the test waits for
        // it.
        Harness.waitFor(() -> a.getWindow().getStatusBarColor() == Color.RED);

        android.call("12345");
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // call starts ACTION_CALL with a tel: URI, which dials directly.
        assertEquals("tel:12345", call.getDataString());

        android.openNewPage("saas-h5/#/pages/matter/matter");
        // openNewPage starts another WebViewActivity and passes the route through unchanged.
        assertEquals("saas-h5/#/pages/matter/matter", Harness.next().getIntent().getStringExtra("INTENT_WEB_URL"));
        // openPage takes an activity class name and a query string. Each pair becomes a string
        // extra with its value percent-decoded, so a%2Fb arrives as a/b.
        android.openPage(WebLogActivity.class.getName(), "INTENT_WEB_URL=a%2Fb&x=1");
        Intent page2 = shadowOf(a).getNextStartedActivity();
        assertEquals("a/b", page2.getStringExtra("INTENT_WEB_URL"));
        assertFalse("a file page reads no other file", web(a).getSettings().getAllowFileAccessFromFileURLs());

        // a page of another site gets no login ticket, and opens no native page
        android.openNewPage("http://elsewhere.example/page");
        // A full URL of another site is loaded as given.
        assertEquals("http://elsewhere.example/page", shadowOf(web(Harness.next())).getLastLoadedUrl());
        started(a, "http://elsewhere.example/page");
        android.openPage(WebLogActivity.class.getName(), "x=1");
        // Once the current page is on another site, openPage starts nothing at all.
        assertNull(shadowOf(a).getNextStartedActivity());

        android.setBackEvent("onBack");
        shadowOf(web(a)).setCanGoBack(true);
        a.findViewById(R.id.btnBackPage).performClick();
        // With a back handler set, the back button evaluates that function, even though the
        // WebView could go back in its history.
        assertEquals("the page handles its own back", "onBack()", js(a));

        android.playSound("fail");
        // The fail sound vibrates with the pattern 100, 200, 100, 200 milliseconds.
        assertArrayEquals(new long[]{100, 200, 100, 200}, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        android.speech("入库成功");
        android.closeWindow();
        // closeWindow finishes the screen.
        assertTrue(a.isFinishing());
    }

    /** A WebView lets a page call only the bridge methods that carry @JavascriptInterface. */
    @Test
    public void everyPublicBridgeMethodIsReachableFromScript() {
        // Only declared methods are checked, so public methods inherited from Object are left out.
        // Both bridge classes must pass.
        for (Class<?> bridge : new Class<?>[]{WebViewActivity.JavaScriptIntetrface.class, WebViewFragment.JavaScriptIntetrface.class}) {
            for (Method m : bridge.getDeclaredMethods()) {
                if (java.lang.reflect.Modifier.isPublic(m.getModifiers())) {
                    assertTrue(m.getName(), m.isAnnotationPresent(JavascriptInterface.class));
                }
            }
        }
    }

    @Test
    public void logOutFromPageKeepsOnlyTheAccount() {
        login("lisi", "Ls@123456");
        WebViewActivity a = open("saas-h5/#/pages/home", "移动办公");
        bridge(a, "android").loginOut();
        // Logging out clears the token to the empty string but keeps the account name under the
        // phone-number key.
        assertEquals("", BaseApp.getInstance().getToken());
        assertEquals("lisi", SPUtils.getInstance().getString("cc.alvavia.erp.solidwaste.USER_PHONE_NUM"));
        // The next started screen is the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(Harness.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void printLabelOpensPrintScreenWithThePackage() {
        login("lisi", "Ls@123456");
        WebViewActivity a = open("saas-eleczb-pda-h5/index.html#/pages/base/launch/launch", "危废管理");
        bridge(a, "android").printLable("{\"wasteName\":\"废机油\",\"weight\":\"12.5\"}");
        Intent print = shadowOf(a).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        // The label JSON becomes a list of ComPackage passed as a serializable extra, and its
        // first entry carries the waste name.
        assertEquals("废机油", ((List<cc.alvavia.app.baselib.model.entity.sugar.ComPackage>) print.getSerializableExtra("INTENT_PRINT_BATCH_INFO")).get(0).getWasteName());
    }

    /** startWeight: readings of the bonded Bluetooth scale named in the device settings go to the page. */
    @Test
    public void scaleReadingsReachThePage() throws Exception {
        login("lisi", "Ls@123456");
        // BLUETOOTH_CONNECT is granted here because reading a bonded device's name needs it on
        // newer Android.
        shadowOf(Harness.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:C7");
        shadowOf(scale).setName("YH-C70");
        shadowOf(adapter).setBondedDevices(Set.of(scale));
        // The scale is picked from the bonded devices by the name stored in DeviceSetting, which
        // matches the name given to the device above.
        DeviceSetting.getInstance().setWeightBtName("YH-C70");
        WebViewActivity a = open("saas-eleczb-pda-h5/index.html#/pages/base/launch/launch", "危废管理");
        bridge(a, "android").startWeight("onWeight");
        // The UUID is the standard serial port profile UUID. The shadow socket's feeder supplies
        // the bytes the app reads as if they came from the scale.
        OutputStream feed = shadowOf(scale.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getInputStreamFeeder();
        // One reading line holds status fields, a sign, padding and a unit. The page receives only
        // the number 12.34, in single quotes.
        feed.write("ST,GS,+  12.34kg\r\n".getBytes(StandardCharsets.US_ASCII));
        feed.flush();
        Harness.waitFor(() -> "onWeight('12.34')".equals(js(a)));
        // stopWeight ends the reading that startWeight began.
        bridge(a, "android").stopWeight();
    }

    /** takePhoto: in-app camera, upload to the server, the file record back to the page's callback; showPic views it. */
    @Test
    public void takePhotoUploadsAndAnswersThePage() throws Exception {
        login("lisi", "Ls@123456");
        WebViewActivity a = open("saas-h5/#/pages/check", "企业自检");
        bridge(a, "android").takePhoto("onPhoto");
        Activity selector = shoot();
        // The answer comes after the upload, so this wait covers the upload too. The answer is a
        // script object with single-quoted fields.
        Harness.waitFor(() -> js(a) != null && js(a).startsWith("onPhoto("));
        assertTrue(js(a), js(a).contains("'fileName':'photo_"));
        // The selector finishes once it has passed the photo on.
        assertTrue(selector.isFinishing());

        // The filePath field is pulled out of the answer with a regex, and the same pattern serves
        // the later uploads.
        String fileUrl = js(a).replaceAll(".*'filePath':'([^']*)'.*", "$1");
        bridge(a, "android").showPic(fileUrl);
        PicDialogActivity pic = (PicDialogActivity) Harness.next();
        // The viewer's image appears only after loading, so the test waits for its drawable.
        Harness.waitFor(() -> ((android.widget.ImageView) pic.findViewById(R.id.photoview)).getDrawable() != null);
    }

    /** The camera screen is recreated (the phone turned) while the system camera is open: no second camera, and the shot comes back. */
    @Test
    public void cameraScreenRecreatedKeepsItsShot() {
        Intent request = new Intent(Harness.app(), RecordVideoActivity.class).putExtra("INTENT_FEATURES", "photo");
        // setup() runs create, start and resume, so the camera is asked for at once.
        ActivityController<RecordVideoActivity> record = Robolectric.buildActivity(RecordVideoActivity.class, request).setup();
        Intent camera = shadowOf(record.get()).getNextStartedActivityForResult().intent;
        // recreate() destroys and rebuilds the screen as a rotation would. The rebuilt instance
        // must not start the camera again.
        record.recreate();
        assertNull("no second camera", shadowOf(record.get()).getNextStartedActivityForResult());
        shadowOf(record.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The path returned after the rebuild names the file the first camera intent pointed at,
        // so the output location survives the rebuild.
        assertEquals(output.getLastPathSegment(), new File(shadowOf(record.get()).getResultIntent().getStringExtra("path")).getName());
    }

    /** The monitoring tab's H5 page (WebViewFragment) serves the same bridge; its photo result comes back too. */
    @Test
    public void fragmentPageGetsItsPhoto() throws Exception {
        login("lisi", "Ls@123456");
        // A plain FragmentActivity hosts the fragment on its own, in the content area.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WebViewFragment.getInstance("saas-h5/#/pages/matter/matter", "")).commitNow();
        WebView web = host.findViewById(R.id._webView);
        // The fragment builds its URL the same way the activity does, with the base in front and
        // the token added.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppConfig.BASE_URL_API + "saas-h5/#/pages/matter/matter?ticketId="));
        ((WebViewFragment.JavaScriptIntetrface) shadowOf(web).getJavascriptInterface("android")).takePhoto("onPhoto");
        // The selector that shoot() returns is not needed here. Only the fragment WebView's answer
        // is checked.
        shoot();
        Harness.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        // The answer starts with the id of the uploaded file record.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("onPhoto({'id':'f-"));
    }

    /** takeVideo records with the system camera; chooseFile of PDFs goes straight to the file picker; both upload. */
    @Test
    public void videoAndFileUploadsReachThePage() throws Exception {
        login("lisi", "Ls@123456");
        WebViewActivity a = open("saas-h5/#/pages/check", "企业自检");
        bridge(a, "android").takeVideo("onVideo");
        shoot(MediaStore.ACTION_VIDEO_CAPTURE);
        Harness.waitFor(() -> js(a) != null);
        // The video answer carries an id and a name made of video_, digits and .mp4.
        assertTrue(js(a), js(a).matches("onVideo\\(\\{'id':'f-[^']+','fileName':'video_\\d+\\.mp4'.*"));

        bridge(a, "android").chooseFile("onFile", "pdf", "undefined", "undefined");
        Activity selector = Harness.next();
        Intent pickerRequest = shadowOf(selector).getNextStartedActivityForResult().intent;
        Activity picker = Harness.launch(FilePickerActivity.class, pickerRequest);
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The pdf type reaches the system picker as the MIME type application/pdf.
        assertEquals("application/pdf", pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        File pdf = new File(Harness.app().getCacheDir(), "report.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        // The picker is answered with a file URI. Its result is then forwarded to the selector,
        // which uploads the file.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        deliver(selector, pickerRequest, picker);
        Harness.waitFor(() -> js(a).startsWith("onFile("));
        // Fetching the returned filePath gives back exactly the bytes written, so the upload kept
        // the content.
        assertEquals("%PDF-1.4", fetch(js(a).replaceAll(".*'filePath':'([^']*)'.*", "$1")));
    }

    /** takePhotoAndCrop from the album: the cropped copy is uploaded, and the business's earlier files are deleted. */
    @Test
    public void croppedPhotoReplacesTheBusinessFiles() throws Exception {
        login("lisi", "Ls@123456");
        WebViewActivity a = open("saas-h5/#/pages/check", "企业自检");
        WebViewActivity.JavaScriptIntetrface android = bridge(a, "android");
        // The same business code is used for both uploads, so the crop upload can delete the file
        // the first photo stored under it.
        android.setBusinessCode("BIZ-1");
        android.takePhoto("onPhoto");
        shoot();
        Harness.waitFor(() -> js(a) != null);
        String earlier = js(a).replaceAll(".*'filePath':'([^']*)'.*", "$1");
        // The earlier file can be read before the crop, so the later failure comes from the
        // delete.
        assertTrue(fetch(earlier).length() > 0);

        android.takePhotoAndCrop("onCrop", "checkstep", "/checkstep/", "BIZ-1", true, 300, 300, true);
        Activity selector = Harness.next();
        selector.findViewById(R.id.btnOpenAlbum).performClick();
        Intent album = shadowOf(selector).getNextStartedActivityForResult().intent;
        // The album is answered with a file URI. The selector then starts UCrop for a result, and
        // that result is forwarded back.
        shadowOf(selector).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("album.png"))));
        Intent cropRequest = shadowOf(selector).getNextStartedActivityForResult().intent;
        deliver(selector, cropRequest, Harness.launch(UCropActivity.class, cropRequest));
        Harness.waitFor(() -> js(a).startsWith("onCrop("));
        // A name of digits ending in .jpg shows that the cropped copy was uploaded, not the album
        // file.
        assertTrue("the cropped copy, not album.png", js(a).matches(".*'fileName':'\\d+\\.jpg'.*"));
        // the delete ends before the upload starts: the earlier file is gone, the new one kept
        assertTrue(fetch(js(a).replaceAll(".*'filePath':'([^']*)'.*", "$1")).length() > 0);
        // The earlier file's URL now fails with FileNotFoundException, which URL.openStream throws
        // for a missing HTTP resource.
        assertThrows(java.io.FileNotFoundException.class, () -> fetch(earlier));
    }

    /** An &lt;input type=file&gt; in the page: the picked file goes back to the WebView's chooser callback. */
    @Test
    public void fileInputGetsThePickedFile() throws Exception {
        login("lisi", "Ls@123456");
        WebViewActivity a = open("saas-h5/#/pages/feedback", "意见反馈");
        // Arrays let the lambda record both the answer and whether it came, because null is itself
        // a valid answer.
        Uri[][] got = {null};
        boolean[] answered = {false};
        ValueCallback<Uri[]> callback = v -> {
            got[0] = v;
            answered[0] = true;
        };
        // A minimal chooser request: open one file, an accept list holding a single empty type,
        // and no capture.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{""};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        };
        // Called as the WebView calls it for a file input. The chrome client opens
        // PhotoSelectorActivity.
        shadowOf(web(a)).getWebChromeClient().onShowFileChooser(web(a), callback, params);
        PhotoSelectorActivity selector = (PhotoSelectorActivity) Harness.next();
        selector.findViewById(R.id.btnOpenAlbum).performClick();
        Intent album = shadowOf(selector).getNextStartedActivityForResult().intent;
        // The album is asked for with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = image("picked.png");
        shadowOf(selector).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Harness.waitFor(() -> answered[0]);
        assertNotNull("a picked file reaches the page", got[0]);
        // The callback gets an array whose first entry is the picked file's URI as it was
        // returned.
        assertEquals(Uri.fromFile(picked), got[0][0]);

        // cancelling answers null, so that the page's input works again
        answered[0] = false;
        shadowOf(web(a)).getWebChromeClient().onShowFileChooser(web(a), callback, params);
        // Cancel in the second selector must still answer the callback.
        Harness.next().findViewById(R.id.btnCancel).performClick();
        Harness.waitFor(() -> answered[0]);
        assertNull(got[0]);
    }

    /** voiceInput: the voice window hears what is said (iFlytek stand-in) and the text goes back to the page, in WebViewActivity and in the monitoring tab's WebViewFragment. */
    @Test
    public void voiceInputAnswersThePage() {
        login("lisi", "Ls@123456");
        WebViewActivity a = open("saas-h5/#/pages/check", "企业自检");
        bridge(a, "android").voiceInput("onVoice");
        // speak() drives the voice screen that voiceInput started.
        speak("废机油十公斤");
        // The voice answer uses double quotes, unlike the single-quoted upload answers.
        Harness.waitFor(() -> "onVoice(\"废机油十公斤\")".equals(js(a)));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WebViewFragment.getInstance("saas-h5/#/pages/matter/matter", "")).commitNow();
        ((WebViewFragment.JavaScriptIntetrface) shadowOf(web(host)).getJavascriptInterface("android")).voiceInput("onMatterVoice");
        speak("废活性炭五公斤");
        // The fragment page answers through its own WebView, found through the host activity.
        Harness.waitFor(() -> "onMatterVoice(\"废活性炭五公斤\")".equals(js(host)));
    }

    static void speak(String words) {
        VoiceInputActivity voice = (VoiceInputActivity) Harness.next();
        // Sets the text the recognizer will report the next time it listens.
        SpeechRecognizer.setNextResult(words);
        View mic = voice.findViewById(R.id.ivSpeak);
        long t = SystemClock.uptimeMillis();
        // Pressing the mic starts listening, and the heard text fills the edit field while it is
        // held.
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Harness.waitFor(() -> words.equals(((TextView) voice.findViewById(R.id.autoEditText)).getText().toString()));
        // The release comes 500 ms after the press. Confirming then sends the text and finishes
        // the screen.
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 0, 0, 0));
        voice.findViewById(R.id.tvSure).performClick();
        assertTrue(voice.isFinishing());
    }

    /** Page console log (when turned on) and the log screen; sharing a file downloads it and hands it to the system. */
    @Test
    public void pageLogAndFileShare() throws Exception {
        login("lisi", "Ls@123456");
        // Console lines are logged only when this flag is set, so it is set before the page opens.
        BaseApp.getInstance().isWebConLog = true;
        WebViewActivity a = open("saas-h5/#/pages/home", "移动办公");
        // The line is fed as the chrome client receives it. The log screen shows it as the level,
        // then line- with the number, then the message.
        shadowOf(web(a)).getWebChromeClient().onConsoleMessage(new ConsoleMessage("page ready", "index.html", 7, ConsoleMessage.MessageLevel.LOG));
        a.findViewById(R.id.rvLog).performClick();
        WebLogActivity log = (WebLogActivity) Harness.next();
        assertTrue(((TextView) log.findViewById(R.id.tvLog)).getText().toString().contains("LOG: line-7 page ready"));

        bridge(a, "android").shareFile(AppConfig.BASE_URL_API + "saas-file/upload/systemFile/download?fileId=f-notice-1&a.pdf");
        FileShareActivity share = (FileShareActivity) Harness.next();
        Intent[] started = {null};
        // The share screen downloads first and then starts the chooser. The wait polls until an
        // intent has been started and keeps it in the array.
        Harness.waitFor(() -> (started[0] = shadowOf(share).getNextStartedActivity()) != null);
        Intent chooser = started[0];
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        String shared = ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
        // The downloaded file lies in the fileShare folder under the app folder, named as the last
        // segment of the stream URI.
        File file = new File(MyFileUtils.getAppFolder(Harness.app()) + "fileShare", shared);
        // Its contents are the text the server serves for that file id.
        assertEquals("危险废物规范化管理自查表", new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
