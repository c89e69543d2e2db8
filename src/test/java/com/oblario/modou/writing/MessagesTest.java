/*
 * Covers the inbox of topics that friends shared with the logged-in user. It checks the unread
 * count, the all and new filters, read marks set by opening a topic, and multi-select delete.
 * friendShares runs as the sharing user: it opens the share screen for a topic id and taps the add
 * button in the recipient's row. The test then switches to the receiving user. shown waits for a
 * given row count before reading titles, because the rows arrive after a server load. The second
 * test checks that a checked row's view stops counting as selected once the list rebinds it to
 * another position.
 */
package com.oblario.modou.writing;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.problem.ProblemDetails01Activity;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.share.user.ShareUserListActivity;
import com.oblario.modou.activity.user.info.InfoActivity;

/** The topics friends shared with me, read marks and delete. */
public class MessagesTest extends WritingSteps {

	private static final String NIGHT = "宝宝夜里总醒怎么办？";
	private static final String RICE = "婴儿米粉试吃报告";
	private static final String FOOD = "宝宝几个月可以添加辅食？";
	private static final String YOGA = "孕妇瑜伽体验课";

	/** A friend shares a topic with 小米妈妈 on the "分享给豆友" screen that the share dialog opens. */
	private void friendShares(String topicId) {
		// The share screen takes the topic id from the "topicid" extra.
		ShareUserListActivity share = start(ShareUserListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShareUserListActivity.class).putExtra("topicid", topicId));
		ListView friends = (ListView) share.findViewById(R.id.xlist_share_fri_list);
		waitUntil(() -> rowTexts(friends, R.id.tv_fl_name).contains("小米妈妈"));
		// toastOf captures the toast raised by the tap, so a failed share shows up here and not as
		// a missing row later.
		assertEquals("分享成功！", toastOf(() -> tap(inRowOf(friends, "小米妈妈", R.id.btn_fl_add))));
	}

	private static Set<String> set(String... titles) {
		return new HashSet<String>(Arrays.asList(titles));
	}

	private List<String> shown(ListView rows, int count) {
		// rowTexts reads only the rows drawn so far, so the count is awaited first; reading early
		// could return a partial list.
		waitUntil(() -> rowTexts(rows, R.id.tv_title).size() == count);
		return rowTexts(rows, R.id.tv_title);
	}

	@Test
	public void sharedTopicsShowUnderAllAndNewAreMarkedReadAndDeleted() {
		loginAs("13800000002");
		friendShares("9");
		friendShares("5");
		loginAs("13800000001");
		HomeActivity home = start(HomeActivity.class);
		tap(home, R.id.more_rb);
		// The badge reads 3: the two fresh shares plus one stored unread topic, while the fourth
		// shared topic was already read.
		waitUntil(() -> text(home, R.id.tv_my_bean_info_number).equals("3"));
		tap(home, R.id.rel_my_bean_info);

		InfoActivity info = next();
		ListView rows = (ListView) info.findViewById(R.id.xlist_more_info);
		assertEquals(View.VISIBLE, info.findViewById(R.id.iv_more_info_point).getVisibility());
		List<String> all = shown(rows, 4);
		assertEquals(set(NIGHT, RICE, FOOD, YOGA), set(all.toArray(new String[0])));
		// The share of topic 5 came after topic 9's and is listed directly above it, so the newest
		// share comes first.
		assertEquals(all.indexOf(NIGHT) - 1, all.indexOf(RICE));

		// The new filter hides the topic that was already read.
		tap(info, R.id.rb_consult_yes);
		waitUntil(() -> !rowTexts(rows, R.id.tv_title).contains(YOGA));
		assertEquals(set(NIGHT, RICE, FOOD), set(shown(rows, 3).toArray(new String[0])));
		tapRowOf(rows, NIGHT);
		ProblemDetails01Activity question = next();
		waitUntil(() -> text(question, R.id.tv_pidt01_title).equals(NIGHT));
		// back from the topic: the screen resumes and reloads
		backTo(info);
		// Opening a topic marked it read, so the new filter now shows only two.
		assertEquals(set(RICE, FOOD), set(shown(rows, 2).toArray(new String[0])));

		// The title button enters select mode. With rows checked it reads 确定, and the second tap
		// deletes them.
		tap(info, R.id.btn_title_view_right);
		tap(inRowOf(rows, RICE, R.id.check_share_info));
		tap(inRowOf(rows, FOOD, R.id.check_share_info));
		assertEquals("确定", text(info, R.id.btn_title_view_right));
		tap(info, R.id.btn_title_view_right);
		waitUntil(() -> rowTexts(rows, R.id.tv_title).isEmpty());
		assertEquals("删除", text(info, R.id.btn_title_view_right));
		// The all filter keeps only the two topics that were not deleted, so the delete removed
		// the shares themselves.
		tap(info, R.id.rb_consult_no);
		assertEquals(set(NIGHT, YOGA), set(shown(rows, 2).toArray(new String[0])));
	}

	/** A checked row's view that the list reuses for another row, as it does while scrolling, no longer selects it. */
	@Test
	public void aCheckedRowWhoseViewIsReusedIsNoLongerSelected() {
		loginAs("13800000002");
		friendShares("9");
		loginAs("13800000001");
		InfoActivity info = start(InfoActivity.class);
		ListView rows = (ListView) info.findViewById(R.id.xlist_more_info);
		List<String> all = shown(rows, 2);
		tap(info, R.id.btn_title_view_right);
		tap(inRowOf(rows, all.get(0), R.id.check_share_info));
		assertEquals("确定", text(info, R.id.btn_title_view_right));
		// Finds the row view that shows the checked title.
		View row = null;
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (texts(rows.getChildAt(i)).contains(all.get(0))) {
				row = rows.getChildAt(i);
			}
		}
		int other = rows.getPositionForView(inRowOf(rows, all.get(1), R.id.check_share_info));
		// That row view is handed back as the convertView for the other title's position, as the
		// list does when it recycles rows while scrolling.
		rows.getAdapter().getView(other, row, rows);
		// With the only checked row's view rebound, nothing is selected, and the title button goes
		// from 确定 to 取消.
		assertEquals("取消", text(info, R.id.btn_title_view_right));
	}
}
