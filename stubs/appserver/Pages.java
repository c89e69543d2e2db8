// Stand-in for the app's server: the HTML pages (shop, orders, registration statement) and file content types.
package appserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class Pages {

	private final Store store;

	Pages(Store store) {
		this.store = store;
	}

	static String contentType(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".png")) {
			return "image/png";
		} else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (n.endsWith(".gif")) {
			return "image/gif";
		} else if (n.endsWith(".webp")) {
			return "image/webp";
		}
		return "application/octet-stream";
	}

	static String esc(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
				+ "</title><style>body{font-family:sans-serif;margin:16px;color:#333}h1{font-size:20px}"
				+ "li{margin:8px 0}.s{color:#999;font-size:13px}</style></head><body><h1>" + esc(title) + "</h1>"
				+ body + "</body></html>";
	}

	/** The shop: a greeting for the member and the activities and goods on offer, best rated first. */
	String shop(String uid) {
		Store.Member m = store.member(uid);
		StringBuilder body = new StringBuilder();
		body.append("<p>").append(m == null ? "欢迎光临，登录后可以购买。" : esc(m.nickname) + "，欢迎光临！").append("</p>");
		List<Store.Topic> goods = new ArrayList<Store.Topic>();
		for (Store.Topic t : store.topics.values()) {
			if ("3".equals(t.topicType)) {
				goods.add(t);
			}
		}
		Collections.sort(goods, new Comparator<Store.Topic>() {
			@Override
			public int compare(Store.Topic a, Store.Topic b) {
				return Double.compare(Double.parseDouble(store.scores(b.id)[4]),
						Double.parseDouble(store.scores(a.id)[4]));
			}
		});
		if (goods.isEmpty()) {
			body.append("<p>暂无商品</p>");
		} else {
			body.append("<ul>");
			for (Store.Topic t : goods) {
				body.append("<li>");
				String url = Rows.s(t.buyUrl);
				if (url.isEmpty()) {
					body.append(esc(t.topicName));
				} else {
					body.append("<a href=\"").append(esc(url)).append("\">").append(esc(t.topicName)).append("</a>");
				}
				body.append(" <span class=\"s\">评分 ").append(store.scores(t.id)[4]).append(" · ")
						.append(store.followers(t.id)).append("人关注</span></li>");
			}
			body.append("</ul>");
		}
		return page("商城", body.toString());
	}

	/** The member's orders: this server keeps no orders, so the page says there are none. */
	String orders(String uid) {
		Store.Member m = store.member(uid);
		if (m == null) {
			return page("我的订单", "<p>请先登录</p>");
		}
		return page("我的订单", "<p>" + esc(m.nickname) + "，您还没有订单。</p>");
	}

	static String statement() {
		return page("用户注册协议",
				"<p>欢迎注册。注册即表示您同意以下条款：</p><ol>"
						+ "<li>请使用本人手机号注册，并妥善保管密码。</li>"
						+ "<li>您发布的问题、点评和评论应真实、友善，不得含有违法或侵权内容。</li>"
						+ "<li>社区内的育儿与孕期信息仅供参考，不能代替医生的诊断。</li>"
						+ "<li>我们只在提供服务所需的范围内使用您的资料。</li></ol>");
	}
}
