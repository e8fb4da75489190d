// Stand-in for DanmakuFlameMaster's BiliDanmukuParser: reads the bilibili XML comment file,
// <d p="seconds,type,size,color,...">text</d>, with Android's XmlPullParser.
package master.flame.danmaku.danmaku.parser.android;

import android.util.Xml;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class BiliDanmukuParser extends BaseDanmakuParser {
    private final DanmakuFactory factory = new DanmakuFactory();

    @Override
    protected IDanmakus parse() {
        Danmakus result = new Danmakus();
        if (mDataSource == null || !(mDataSource.data() instanceof String)) {
            return result;
        }
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(new StringReader((String) mDataSource.data()));
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(xml.getName()) || xml.getAttributeValue(null, "p") == null) {
                    continue;
                }
                String[] p = xml.getAttributeValue(null, "p").split(",");
                String text = xml.nextText();
                if (p.length < 4 || text.length() == 0) {
                    continue;
                }
                BaseDanmaku danmaku = factory.createDanmaku(Integer.parseInt(p[1]));
                danmaku.time = (long) (Float.parseFloat(p[0]) * 1000);
                danmaku.textSize = Float.parseFloat(p[2]);
                danmaku.textColor = (int) (Long.parseLong(p[3]) | 0xFF000000L);
                danmaku.textShadowColor = danmaku.textColor == 0xFF000000 ? 0xFFFFFFFF : 0xFF000000;
                danmaku.text = text;
                result.addItem(danmaku);
            }
        } catch (Exception e) {
            // a broken file gives the comments read before the fault
        }
        return result;
    }
}
