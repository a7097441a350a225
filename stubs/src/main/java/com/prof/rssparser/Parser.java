// Stand-in for the RSS parser library's com.prof.rssparser.Parser (no registry serves the
// library): execute(url) downloads the feed on a background thread with HttpURLConnection, reads
// its RSS 2.0 items with android's XmlPullParser and hands the articles (or the failure) to the
// OnTaskCompleted listener on the main looper.
package com.prof.rssparser;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parser {

    public interface OnTaskCompleted {

        void onTaskCompleted(ArrayList<Article> list);

        void onError();
    }

    // RFC 822 dates as RSS 2.0 writes them, with and without the day name.
    private static final String[] DATE_FORMATS = {"EEE, d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm Z", "d MMM yyyy HH:mm Z"};
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']",
            Pattern.CASE_INSENSITIVE);

    // Android's pull parser resolves namespaces, so the RSS modules' elements are told apart by their URI.
    private static final String CONTENT_NS = "http://purl.org/rss/1.0/modules/content/";
    private static final String DC_NS = "http://purl.org/dc/elements/1.1/";
    private static final String MEDIA_NS = "http://search.yahoo.com/mrss/";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTaskCompleted onComplete;

    public void onFinish(OnTaskCompleted onComplete) {
        this.onComplete = onComplete;
    }

    public void execute(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Article> articles;
                try {
                    articles = parse(download(url));
                } catch (IOException | XmlPullParserException | RuntimeException e) {
                    articles = null;
                }
                final ArrayList<Article> result = articles;
                // Posted, so onFinish (called right after execute) is in place when it runs.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }, "rss-parser").start();
    }

    private void deliver(ArrayList<Article> result) {
        if (result == null) {
            onComplete.onError();
        } else {
            onComplete.onTaskCompleted(result);
        }
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static ArrayList<Article> parse(byte[] feed) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new ByteArrayInputStream(feed), null);
        ArrayList<Article> articles = new ArrayList<>();
        Article article = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("item".equalsIgnoreCase(name)) {
                    article = new Article();
                } else if (article != null) {
                    readItemChild(parser, parser.getNamespace(), name, article);
                }
            } else if (event == XmlPullParser.END_TAG && "item".equalsIgnoreCase(parser.getName()) && article != null) {
                if (article.getImage() == null && article.getDescription() != null) {
                    Matcher img = IMG_SRC.matcher(article.getDescription());
                    if (img.find()) {
                        article.setImage(img.group(1));
                    }
                }
                articles.add(article);
                article = null;
            }
            event = parser.next();
        }
        return articles;
    }

    private static void readItemChild(XmlPullParser parser, String namespace, String name, Article article)
            throws IOException, XmlPullParserException {
        if (CONTENT_NS.equals(namespace)) {
            if ("encoded".equals(name)) {
                article.setContent(parser.nextText().trim());
            }
        } else if (DC_NS.equals(namespace)) {
            if ("creator".equals(name) && article.getAuthor() == null) {
                article.setAuthor(parser.nextText().trim());
            }
        } else if (MEDIA_NS.equals(namespace)) {
            if ("content".equals(name) && article.getImage() == null) {
                readImageUrl(parser, article);
            }
        } else if (!namespace.isEmpty()) {
            // an element of another module (atom:link and the like) is not the item's own
        } else if ("title".equals(name)) {
            article.setTitle(parser.nextText().trim());
        } else if ("link".equals(name)) {
            article.setLink(parser.nextText().trim());
        } else if ("description".equals(name)) {
            article.setDescription(parser.nextText().trim());
        } else if ("author".equals(name)) {
            article.setAuthor(parser.nextText().trim());
        } else if ("pubDate".equals(name)) {
            article.setPubDate(parseDate(parser.nextText().trim()));
        } else if ("enclosure".equals(name) && article.getImage() == null) {
            readImageUrl(parser, article);
        }
    }

    /**
     * Takes the element's url attribute as the image unless its type says it is not an image.
     */
    private static void readImageUrl(XmlPullParser parser, Article article) {
        String type = parser.getAttributeValue(null, "type");
        if (type == null || type.startsWith("image")) {
            article.setImage(parser.getAttributeValue(null, "url"));
        }
    }

    /**
     * The RFC 822 date, or null when it has none of the expected forms.
     */
    private static Date parseDate(String text) {
        for (String format : DATE_FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.ENGLISH).parse(text);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }
}
