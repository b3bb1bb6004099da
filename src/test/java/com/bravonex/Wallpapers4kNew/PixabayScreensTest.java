/*
 * Runs the Pixabay-backed screens under Robolectric against a local PixabayServer that is started
 * once for the class. Api.url reads the system property on each call, so every screen built after
 * startPixabay asks that server. Tests that need another address set the property themselves and
 * put the shared value back in a finally block. Loading happens off the main thread, so the tests
 * poll with waitFor, which alternates between advancing the main looper and sleeping in real time.
 * The helpers count rows, read row text, find a pager tab by class, and check that a tap opens the
 * detail screen.
 */
package com.bravonex.Wallpapers4kNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.bravonex.Wallpapers4kNew.wallpaperinfo.detailactivtity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import pixabay.PixabayServer;

/**
 * The screens that show Pixabay hits, started as the app starts them, against the Pixabay
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PixabayScreensTest {
    private static PixabayServer server;
    private static String api;

    @BeforeClass
    public static void startPixabay() throws Exception {
        // The port is not fixed. It is read back through server.port() below.
        server = new PixabayServer(0, "stubs/server/pixabay/hits.tsv");
        api = "http://127.0.0.1:" + server.port() + "/api/?key=test";
        // Any request URL built from now on starts with this local address and the key "test".
        System.setProperty("pixabay.api", api);
    }

    @AfterClass
    public static void stopPixabay() {
        // The property is cleared before stopping, so later code falls back to Api's default
        // address.
        System.clearProperty("pixabay.api");
        server.stop();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 15000 ms of real time. Going past it fails the test with the given
        // description.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each round runs main-looper tasks due within the next 50 ms, then sleeps 20 ms of
            // real time so network threads can deliver answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static int count(RecyclerView list) {
        // Counts 0 while the screen has not set an adapter yet, so a poll can begin before loading
        // starts.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static <T extends Fragment> T tab(Tabhost host, Class<T> type) {
        // Returns the first fragment of the given class in the activity's manager. It throws if
        // the pager has not added one.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** What a user's fling to the end of the list does: the list settles at its bottom. */
    static void scrollToBottom(RecyclerView list) {
        // Targets the last item. The 100 ms idle lets the scroll start before waitFor checks for
        // SCROLL_STATE_IDLE.
        list.smoothScrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor("the list to settle", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void cakeListOpensTheTappedHit() {
        MainActivity screen = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycleerview);
        // The server's data file holds 6 cake hits.
        waitFor("the cake hits", () -> count(list) == 6);
        // The cake list's image URLs end in "_640.jpg"; the tab grids below use "_1280.jpg".
        assertOpensDetail(screen, list, "_640.jpg");
    }

    /** A tap on the first row opens the detail screen with that row's hit. */
    static void assertOpensDetail(Activity screen, RecyclerView list, String image) {
        View row = list.getChildAt(0);
        row.performClick();
        // The tap should start detailactivtity. getNextStartedActivity pops that intent from the
        // shadow.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(detailactivtity.class.getName(), detail.getComponent().getClassName());
        // Each row shows the extras with prefixes, e.g. "By :" + creatorName and "Likes :" +
        // likecount. The -1 default makes a missing likecount fail the check.
        assertEquals(text(row, R.id.text_view_creator), "By :" + detail.getStringExtra("creatorName"));
        assertEquals(text(row, R.id.textviewdownload), "Likes :" + detail.getIntExtra("likecount", -1));
        // The image URL must point at the local server's /img/ path: digits, then the given
        // suffix.
        assertTrue(detail.getStringExtra("ImageURl").matches("http://127.0.0.1:\\d+/img/\\d+" + image));
    }
    @Test
    public void tabHostShowsTheThreeTabsAndItsMenuOpensSettingsAndLicence() {
        Tabhost host = Robolectric.setupActivity(Tabhost.class);
        TabLayout tabs = host.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Popular", tabs.getTabAt(0).getText());
        assertEquals("Latest", tabs.getTabAt(1).getText());
        assertEquals("Categories", tabs.getTabAt(2).getText());

        ShadowActivity shadow = shadowOf(host);
        // clickMenuItem goes through onOptionsItemSelected. Each started intent is popped, so the
        // second check sees only the licance one.
        shadow.clickMenuItem(R.id.menu_setting);
        assertEquals(setting.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.menu_licance);
        assertEquals(licance.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesTabListsTheEightAndOpensTheTappedOne() {
        Tabhost host = Robolectric.setupActivity(Tabhost.class);
        ((TabLayout) host.findViewById(R.id.tabs)).getTabAt(2).select();
        // The idle lets the pager apply the tab change before the third tab's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab(host, tab_three.class).getView().findViewById(R.id.recycleerview3);
        // Expects 8 categories, with Dark first and Cute second.
        assertEquals(8, count(list));
        assertEquals("Dark", text(list.getChildAt(0), R.id.body));
        View cute = list.getChildAt(1);
        assertEquals("Cute", text(cute, R.id.body));

        cute.performClick();

        // A tap shows the category's title as a toast and starts category with that title as the
        // "title" extra.
        assertEquals("Cute", ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(category.class.getName(), opened.getComponent().getClassName());
        assertEquals("Cute", opened.getStringExtra("title"));

        // The pager detaches a tab and attaches it again: its view is made anew, the list isn't doubled.
        Fragment three = tab(host, tab_three.class);
        // commitNow applies each transaction at once, so the view is torn down and rebuilt before
        // the count check.
        host.getSupportFragmentManager().beginTransaction().detach(three).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(three).commitNow();
        // Still 8 rows after the rebuild, so the category list was not added a second time.
        assertEquals(8, count((RecyclerView) three.getView().findViewById(R.id.recycleerview3)));
    }

    @Test
    public void deniedStoragePermissionShowsTheToastAndGrantedNone() {
        // Each call starts a fresh Tabhost. A grant gives no toast, and a denial gives exactly
        // one.
        assertEquals(0, toastsOnAnswer(PackageManager.PERMISSION_GRANTED));
        assertEquals(1, toastsOnAnswer(PackageManager.PERMISSION_DENIED));
        assertEquals("Permission denied to Write your External storage for Download wallpaper",
                ShadowToast.getTextOfLatestToast());
    }

    private static int toastsOnAnswer(int answer) {
        Tabhost host = Robolectric.setupActivity(Tabhost.class);
        // Tabhost asks for WRITE_EXTERNAL_STORAGE while it starts, so the last request holds the
        // code to answer with.
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Toast counts build up over a test, so only the change across the answer is returned.
        int before = ShadowToast.shownToastCount();
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer});
        return ShadowToast.shownToastCount() - before;
    }

    @Test
    public void popularTabFillsItsGridByLikesAndAsksForTheNextPageAtTheBottom() {
        Tabhost host = Robolectric.setupActivity(Tabhost.class);
        Tabone popular = tab(host, Tabone.class);
        RecyclerView grid = popular.getView().findViewById(R.id.recycleerview);
        // The first load gives 64 hits. After that the progress view is INVISIBLE and the grid has
        // 3 columns.
        waitFor("the popular hits", () -> count(grid) == 64);
        assertEquals(View.INVISIBLE, popular.getView().findViewById(R.id.progress1).getVisibility());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Starting at Integer.MAX_VALUE lets the first row pass. Each later row's likes must not
        // exceed the one before, e.g. 379, 379, 200.
        int previous = Integer.MAX_VALUE;
        for (int i = 0; i < 6; i++) {
            // Strips the "Likes :" prefix to parse the count.
            int likes = Integer.parseInt(text(grid.getChildAt(i), R.id.textviewdownload).substring("Likes :".length()));
            assertTrue(likes <= previous);
            previous = likes;
        }

        scrollToBottom(grid);

        waitFor("the grid back at its top", () ->
                ((GridLayoutManager) grid.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
        // URL is Tabone's current request address. It must now ask for page 2, and it serves as
        // the failure message.
        assertTrue(popular.URL, popular.URL.contains("&page=2&"));
        // The popular tab shows this toast after the bottom hit.
        assertTrue(ShadowToast.showedToast("not receved"));
        // host is passed because the tab starts the detail screen through its activity.
        assertOpensDetail(host, grid, "_1280.jpg");
    }

    @Test
    public void latestTabAppendsTheNextPageAtTheBottom() {
        Tabhost host = Robolectric.setupActivity(Tabhost.class);
        RecyclerView grid = tab(host, Tabtow.class).getView().findViewById(R.id.recycleerview2);
        // Pages hold 30 hits each.
        waitFor("the first page", () -> count(grid) == 30);

        scrollToBottom(grid);

        // Here the second page is appended, giving 60 rows.
        waitFor("the second page", () -> count(grid) == 60);
        assertTrue(ShadowToast.showedToast("2"));
        // The tab toasts each page number it loads. Seeing "2" but not "3" means one bottom hit
        // asked for exactly one page.
        assertFalse("one page a bottom hit", ShadowToast.showedToast("3"));
        // Unlike the popular tab, the grid keeps its scroll position.
        assertTrue(((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertOpensDetail(host, grid, "_1280.jpg");
    }

    @Test
    public void categoryShowsOnlyItsHitsAndTheUpArrowCloses() {
        // Counts live Volley dispatcher threads before the screen opens, so the check at the end
        // can spot threads left behind.
        long dispatchers = liveDispatchers();
        ActivityController<category> controller = Robolectric.buildActivity(category.class,
                new Intent().putExtra("title", "Winter")).setup();
        category screen = controller.get();
        RecyclerView grid = screen.findViewById(R.id.recycleerview5);
        // The server holds 8 Winter hits. This grid has 2 columns.
        waitFor("the winter hits", () -> count(grid) == 8);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertOpensDetail(screen, grid, "_1280.jpg");

        // android.R.id.home is the up arrow, and selecting it finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // Back to the starting count means the closed screen stopped its request threads.
        waitFor("the closed screen's request threads to end", () -> liveDispatchers() == dispatchers);
    }

    private static long liveDispatchers() {
        // Volley's NetworkDispatcher is a Thread subclass, so its instances can be picked out of
        // all live threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void leavingTheTabsBeforeTheAnswerDropsIt() throws Exception {
        // The socket accepts connections but never answers, so the tabs' requests hang.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("pixabay.api", "http://127.0.0.1:" + silent.getLocalPort() + "/api/?key=test");
            // The full lifecycle runs through destroy while the requests are still open.
            Robolectric.buildActivity(Tabhost.class).setup().pause().stop().destroy();
        } finally {
            // The shared address is put back even if building the activity throws.
            System.setProperty("pixabay.api", api);
        }
        // The closed socket resets the held requests; their errors must not reach the gone tabs.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds give about a second of looper time and real time for the reset errors
            // to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The tabs' network error toast is "error network " with a trailing space. It must not
        // appear.
        assertFalse(ShadowToast.showedToast("error network "));
    }

    @Test
    public void categoryShowsTheNetworkErrorWhenTheKeyIsRefused() {
        // The key is left empty, which the server refuses.
        System.setProperty("pixabay.api", "http://127.0.0.1:" + server.port() + "/api/?key=");
        try {
            Robolectric.buildActivity(category.class, new Intent().putExtra("title", "Winter")).setup();
            // category shows the error toast when its request fails.
            waitFor("the error toast", () -> "error network ".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("pixabay.api", api);
        }
    }

    @Test
    public void detailSetsTheWallpaperAndDownloadsTheImage() {
        // The extras set the creator and likes shown on the detail screen.
        String url = "http://127.0.0.1:" + server.port() + "/img/1029_1280.jpg";
        Intent intent = new Intent().putExtra("ImageURl", url).putExtra("creatorName", "dita").putExtra("likecount", 379);
        detailactivtity screen = Robolectric.buildActivity(detailactivtity.class, intent).setup().get();
        assertEquals("dita", ((TextView) screen.findViewById(R.id.text_creator)).getText().toString());
        // The likes are shown as "Likes=" + count.
        assertEquals("Likes=379", ((TextView) screen.findViewById(R.id.likes_likes)).getText().toString());

        screen.findViewById(R.id.setwallpaper).performClick();
        // Picasso holds the target weakly: a collection while the image loads must not lose it.
        System.gc();
        waitFor("the wallpaper", () -> ShadowToast.showedToast("Wallpaper Changed"));
        // The shadow WallpaperManager keeps the set system bitmap, so non-null means it was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        screen.findViewById(R.id.downloadbtn).performClick();
        waitFor("the download", () -> ShadowToast.showedToast("Download success"));
        // The download goes into DCIM under external storage. It should be exactly one non-empty
        // .jpeg file.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));
        assertTrue(saved[0].length() > 0);
        // The last dialog the screen showed must be closed once the download is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void detailTellsWhenTheDownloadFails() {
        // No creator or likes extras. Downloading this image is expected to fail.
        Intent intent = new Intent().putExtra("ImageURl", "http://127.0.0.1:" + server.port() + "/img/1_1280.jpg");
        detailactivtity screen = Robolectric.buildActivity(detailactivtity.class, intent).setup().get();

        screen.findViewById(R.id.downloadbtn).performClick();

        // The toast text is null until some toast has been shown.
        waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Cant Download Right now"));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
