package com.oblario.modou.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.discover.more.DiscoverDetailsMoreActivity;
import com.oblario.modou.activity.social.beanCircleInformation.SocialBeanCircleInformationActivity;

/** A category's full feed, reached from a category with fewer than five pinned topics. */
public class CategoryFeedTest extends DiscoverSteps {

	/** The tab, the 孕期 category (two pinned topics) and its feed with the first two pages shown. */
	private ListView pregnancyFeed(String mobile) {
		tapRow(discoverTab(launchAs(mobile)).xlist_discover, "孕期");
		DiscoverDetailsMoreActivity feed = opened();
		assertEquals("孕期", text(feed, R.id.tv_title_view_title));
		ListView list = (ListView) feed.findViewById(R.id.xlist_discover_more);
		waitUntil(() -> list.getAdapter() != null && rows(list).size() == 3);
		loadMore(list);
		waitUntil(() -> rows(list).size() == 5);
		return list;
	}

	@Test
	public void thePregnancyFeedPagesItsPostsAndCirclesNewestFirst() {
		ListView list = pregnancyFeed("13800000001");
		List<String> rows = rows(list);
		// row 0 is the banner of the pinned topics
		assertTrue(rows.get(1).startsWith("产检一般要做几次？ 0 第一次怀孕"));
		assertEquals("孕早期可以吃螃蟹吗？ 0 我孕早期忍住没吃，等孕中期再说吧。 来自孕期营养", rows.get(2));
		assertEquals("孕期交流圈 2 准妈妈们的孕期日常", rows.get(3));
		assertTrue(rows.get(4).startsWith("孕妇瑜伽体验课 2 评分"));
		loadMore(list);
		waitUntil(() -> footer(list).equals("没有更多数据了"));
		assertEquals(rows, rows(list));

		tapRow(list, "孕妇瑜伽体验课");
		CommodityActionDetailsActivity activity = next();
		assertEquals("1", activity.getIntent().getStringExtra("topic_ids"));
		waitUntil(() -> screen(activity).contains("孕妇瑜伽体验课"));
	}

	/** The circle's page, which offers to join it (CircleTest joins), gets the circle's IM group and its own id. */
	@Test
	public void aCircleRowOpensTheCirclesPageForAMemberOutsideIt() {
		ListView list = pregnancyFeed("13800000002");
		tapRow(list, "孕期交流圈");
		SocialBeanCircleInformationActivity info = next();
		assertEquals("100001", info.getIntent().getStringExtra("circle_id"));
		assertEquals("1", info.getIntent().getStringExtra("chat_circle_id_server"));
		assertEquals("孕期交流圈", text(info, R.id.tv_bean_circle_name));
	}
}
