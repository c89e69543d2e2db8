/*
 * Checks that the Me tab's shop and order rows open web screens loading the member's own pages,
 * and that those pages greet the member by nickname. loaded reads the URL last given to the
 * screen's WebView, and http fetches that same URL so its content can be checked.
 */
package com.oblario.modou.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.app.Activity;
import android.webkit.WebView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;

/** The shop and my orders, web pages of the server shown in the app. */
public class MarketTest extends MeSteps {

	@Test
	public void theShopAndTheOrdersRowsOpenTheMembersPages() {
		HomeActivity home = meTab("13800000003");
		tap(home, R.id.rel_market);
		Activity shop = next();
		assertEquals("返回 | 精品商城", screen(shop));
		String page = http(loaded(shop));
		// The id 1003 at the end of the URL is the account logged in with 13800000003.
		assertEquals("http://203.0.113.1/mobile/shop/main/1003.pc", loaded(shop));
		assertTrue(page, page.contains("小鱼，欢迎光临！") && page.contains("孕妇瑜伽体验课") && page.contains("早教绘本套装团购"));

		tap(home, R.id.rel_order_msg);
		Activity orders = next();
		assertEquals("返回 | 订单信息", screen(orders));
		assertEquals("http://203.0.113.1/mobile/shop/myOrdersPage/1003.pc", loaded(orders));
		assertTrue(http(loaded(orders)).contains("小鱼，您还没有订单。"));
	}

	private static String loaded(Activity market) {
		// The WebView's shadow records the last URL passed to it.
		return shadowOf((WebView) market.findViewById(R.id.webView)).getLastLoadedUrl();
	}
}
