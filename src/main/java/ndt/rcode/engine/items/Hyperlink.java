/*
 * On a completed click, acts on the href according to its prefix. It can open web or market links,
 * place a call, compose an SMS, destroy an element by path, show another document view, append a
 * document to the parent, or create a DocumentView subclass by name. getClickListener installs a
 * SingerClick handler on first use, which calls the outside listener and then action().
 */
package ndt.rcode.engine.items;

import android.content.Intent;
import android.net.Uri;

import ndt.rcode.doc.Document;
import ndt.rcode.doc.Element;
import ndt.rcode.engine.DocumentView;
import ndt.rcode.engine.RCodeActivity;
import ndt.rcode.engine.event.ClickListener;
import ndt.rcode.engine.event.SingerClick;
import ndt.rcode.util.Motion;

public class Hyperlink extends Document {
	private String href;
	private ClickListener clickListener;

	public ClickListener getClickListener() {
		// The handler is installed only once. setClickListener is overridden, so an outside
		// listener is stored separately and does not replace the handler.
		if (super.getClickListener() == null)
			super.setClickListener(new SingerClick() {
				@Override
				public void onWait(Element element, Motion touch) {
				}
				@Override
				public void onUsed(Element element, Motion touch) {
					if (Hyperlink.this.clickListener != null)
						Hyperlink.this.clickListener.onClick(element, touch);
					Hyperlink.this.action();
				}
			});
		return super.getClickListener();
	}

	public void action() {
		// The plain | evaluates every test; href must not be null.
		if (href.startsWith("http://") | href.startsWith("https://")
				| href.startsWith("market://")) {
			Intent viewIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(href));
			RCodeActivity.getInstance().startActivity(viewIntent);
		} else if (href.startsWith("tell://")) {
			Intent sendIntent = new Intent(Intent.ACTION_CALL);
			sendIntent.setData(Uri.parse("tel:" + href.substring(7)));
			RCodeActivity.getInstance().startActivity(sendIntent);
		} else if (href.startsWith("smsto://")) {
			// The body after the first "?" may be left out.
			int body = href.indexOf("?") < 0 ? href.length() : href.indexOf("?");
			String smsNumber = href.substring(0, body)
					.replaceAll("//", "");
			String smsText = href.substring(Math.min(body + 1, href.length()));
			Uri uri = Uri.parse(smsNumber);
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", smsText);
			RCodeActivity.getInstance().startActivity(it);
		} else if(href.startsWith("close://")){
			Element e = getPath(href.substring(8));
			e.destroy(true);
		} else if(href.startsWith("path://")){
			try {
				DocumentView documentView = new DocumentView(href.substring(6));
				documentView.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(href.startsWith("alert://")){
			getParent().appendChild(href.substring(7));
		} else if(href.startsWith("instance://")){
			try {
				// The class name is the app package plus the rest of the href. The class needs a
				// no-argument constructor, and any failure is only printed.
				String instance = RCodeActivity.packageName()+"."+href.substring(11);
				DocumentView documentView = (DocumentView) Class.forName(instance).newInstance();
				documentView.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}
}
