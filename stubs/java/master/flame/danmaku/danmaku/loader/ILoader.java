// Stand-in for DanmakuFlameMaster's ILoader: reads a comment file for a parser.
package master.flame.danmaku.danmaku.loader;

import master.flame.danmaku.danmaku.parser.IDataSource;

import java.io.InputStream;

public interface ILoader {
    void load(InputStream stream) throws IllegalDataException;

    IDataSource<?> getDataSource();
}
