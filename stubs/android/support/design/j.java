package android.support.design;

import android.text.Html;

/**
 * Stands in for a shrunk text helper: it takes a publication's text, which may hold HTML, and
 * gives the text to show.
 */
public class j {

    private String source = "";

    public void a(String source) {
        this.source = source;
    }

    public CharSequence a() {
        return Html.fromHtml(source);
    }
}
