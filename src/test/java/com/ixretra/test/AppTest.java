/*
 * Robolectric tests drive the activities and ad loaders against StandInServer, installed as the
 * HTTP proxy so the promotion and Places requests are answered from a local data folder. Before
 * each test the IconGroup singleton and its held list are cleared and AsyncTask work runs inline,
 * so once start idles the main looper every download and callback has finished. The server is
 * stopped after each test; tests that swap its folder call serve again.
 */
package com.ixretra.test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.location.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.dratara.nearby.locator.*;
import com.ixretra.fbcustomnative.R;
import com.ixretra.icongroup.*;
import com.ixretra.smartbanner.SmartBanner;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	Context app = RuntimeEnvironment.getApplication();
	LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
	HttpServer server;

	@Before
	public void startAfresh() throws Exception {
		// Nulls the static iconGroup field through reflection so a listener or context kept by one
		// test cannot reach the next.
		Field iconGroup = IconGroup.class.getDeclaredField("iconGroup");
		iconGroup.setAccessible(true);
		iconGroup.set(null, null);
		IconGroup.setAdInfoList(null);
		// Running each task inline makes doInBackground finish inside execute; onPostExecute still
		// goes through the main looper, which start and the tests idle.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable command) {
				command.run();
			}
		});
		serve("stubs/data");
	}

	void serve(String dataFolder) throws Exception {
		server = StandInServer.start(0, dataFolder);
		// HttpURLConnection sends plain http requests to this proxy whatever their host, so the
		// app's fixed hosts reach the local server, which answers by path.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@After
	public void stopStandIn() {
		server.stop(0);
	}

	static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		// Runs the posted onPostExecute callbacks, so banners, icons and lists are in place on
		// return.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	void disconnect() {
		// With no active network, the connection check in ServerInteraction reports false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void advertTestPlaysVideoAndOpensScreenSec() {
		AdvertTest activity = start(AdvertTest.class, null);
		assertEquals(activity.url, shadowOf((VideoView) activity.findViewById(R.id.advertVideoView)).getVideoURIString());
		activity.findViewById(R.id.nextscreen).performClick();
		assertEquals(ScreenSec.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void bannerShowsEntryZeroAndOpensItsStorePage() {
		for (Class<? extends Activity> screen : new Class[] { AdvertTest.class, ScreenSec.class }) {
			ImageView banner = (ImageView) ((ViewGroup) start(screen, null).findViewById(R.id.adContainer)).getChildAt(0);
			assertEquals("320x50", banner.getLayoutParams().width + "x" + banner.getLayoutParams().height);
			assertNotNull(banner.getDrawable());
			banner.performClick();
			assertEquals("market://details?id=com.example.weather", nextStarted().getDataString());
		}
	}

	@Test
	public void iconGroupShowsTheListInOrderAndOpensTheStoreWithReferrer() {
		ViewGroup group = start(AdvertTest.class, null).findViewById(R.id.relgroup);
		assertEquals(View.VISIBLE, group.getVisibility());
		for (int i = 0; i < 3; i++) {
			assertEquals(new String[] { "Compass", "Torch", "Notes" }[i], ((TextView) group.getChildAt(i).findViewById(R.id.icongroup_name)).getText());
		}
		assertNotNull(((ImageView) group.findViewById(R.id.icongroup_iconview)).getDrawable());
		group.getChildAt(1).findViewById(R.id.icongroup_iconview).performClick();
		// The referrer is one encoded value; %3D and %26 decode to = and &, giving
		// utm_source=icongroup&utm_medium=appredirect and so on.
		assertEquals("market://details?id=com.example.torch&referrer=utm_source%3Dicongroup%26utm_medium%3Dappredirect%26utm_term%3D"
				+ "com.ixretra.fbcustomnative%26utm_content%3Dinhouse%26utm_campaign%3Dmobile", nextStarted().getDataString());
	}

	@Test
	public void heldListShowsWithoutAskingAndNoConnectionAsksNothing() throws Exception {
		// After the activity is destroyed the singleton must not hold it as context or listener;
		// an Activity's default text starts with its class name.
		Robolectric.buildActivity(AdvertTest.class).setup().destroy();
		for (String kept : new String[] { "context", "adListener" }) {
			Field field = IconGroup.class.getDeclaredField(kept);
			field.setAccessible(true);
			assertFalse(("" + field.get(IconGroup.getInstance(null))).startsWith(AdvertTest.class.getName()));
		}
		// With the server down the group still shows, so the list held from the first run is used
		// without a request.
		server.stop(0);
		assertEquals(View.VISIBLE, start(AdvertTest.class, null).findViewById(R.id.relgroup).getVisibility());

		serve("stubs/data");
		IconGroup.setAdInfoList(null);
		disconnect();
		// A cleared list plus no connection hides the group and leaves the list unset, so nothing
		// was fetched.
		assertEquals(View.GONE, start(AdvertTest.class, null).findViewById(R.id.relgroup).getVisibility());
		assertNull(IconGroup.getAdInfoList());
	}

	@Test
	public void errorOrEmptyAnswerGivesOnError() throws Exception {
		// Each folder should leave both loaders without entries, so each reports one onError and
		// nothing else: "EE".
		for (String dataFolder : new String[] { "src/test/resources/empty", "no/such/folder" }) {
			server.stop(0);
			serve(dataFolder);
			Recorder recorder = new Recorder();
			SmartBanner smartBanner = new SmartBanner(app);
			smartBanner.setListener(recorder);
			smartBanner.load();
			IconGroup.getInstance(app).setListener(recorder);
			IconGroup.getInstance(app).load();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("EE", recorder.calls);
		}
	}

	static class Recorder implements SmartBanner.AdListener, IconGroup.AdListener {
		String calls = "";

		public void onLoaded() {
			calls += "L";
		}

		public void onError() {
			calls += "E";
		}
	}

	@Test(expected = JSONException.class)
	public void parserRejectsAnEntryWithoutAName() throws JSONException {
		// app_name is missing, and the parser throws instead of skipping the entry.
		IconGroupAdParser.parse("[{\"pkg_name\": \"a\", \"icon_url\": \"b\"}]");
	}

	@Test
	public void nearByShowsEveryCategoryAndAHeaderThatSizesItsParent() {
		NearByActivity activity = start(NearByActivity.class, null);
		ListAdapter grid = ((GridView) activity.findViewById(R.id.grid)).getAdapter();
		assertEquals(4, grid.getCount());
		View item = grid.getView(3, null, null);
		assertEquals("Pharmacy", ((TextView) item.findViewById(R.id.itemText)).getText());
		assertNotNull(((ImageView) item.findViewById(R.id.itemImage)).getDrawable());

		View header = activity.findViewById(R.id.header);
		// The cast truncates: a width of 1000 expects a height of 562.
		assertEquals((int) (header.getMeasuredWidth() * 0.5625f), header.getMeasuredHeight());
		ViewGroup.LayoutParams parent = ((View) header.getParent()).getLayoutParams();
		// The parent's layout params must take the header's measured size.
		assertEquals(header.getMeasuredWidth() + "x" + header.getMeasuredHeight(), parent.width + "x" + parent.height);
	}

	@Test
	public void tapOpensPlacesOfThatLabelOrSaysWhatIsOff() {
		View hospital = ((GridView) start(NearByActivity.class, null).findViewById(R.id.grid)).getAdapter().getView(1, null, null);
		// Only the network provider is enabled here; with a connection, a tap opens the places
		// list with the tapped label.
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		hospital.performClick();
		assertEquals("Hospital", nextStarted().getStringExtra("data"));

		disconnect();
		hospital.performClick();
		assertEquals("Please check your Wifi connection or data connection", ShadowToast.getTextOfLatestToast());

		// The network is still off, so this checks the message for GPS and data both off.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		hospital.performClick();
		assertEquals("Please enable Gps and data connection", ShadowToast.getTextOfLatestToast());
	}

	String places(String data) {
		ListAdapter list = start(GooglePlacesExample.class, new Intent(app, GooglePlacesExample.class).putExtra("data", data)).getListAdapter();
		String names = "";
		// The adapter is null when the activity ended early or its request failed.
		for (int i = 0; list != null && i < list.getCount(); i++) {
			names += list.getItem(i) + ";";
		}
		return names;
	}

	@Test
	public void placesListsJustThatKindWithinTheRadiusOrSaysWhatIsMissing() {
		// No last known location is set yet, so no request is sent.
		assertEquals("", places("Restaurant"));
		assertEquals(app.getString(R.string.no_location), ShadowToast.getTextOfLatestToast());

		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(51.5007);
		location.setLongitude(-0.1246);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		// Only places of the asked label within RADIUS of this point come back, in the order the
		// server lists them.
		assertEquals("Riverside Grill;Bridge Diner;", places("Restaurant"));
		assertEquals("St Thomas Hospital;", places("Hospital"));

		server.stop(0);
		// A stopped server refuses the proxy connection, requestServer gives null, and the
		// activity shows no_answer.
		assertEquals("", places("Restaurant"));
		assertEquals(app.getString(R.string.no_answer), ShadowToast.getTextOfLatestToast());
	}
}
