// Stand-in for the APK channel reader: the channel is the comment of the APK's zip file.
package f6;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class c {

    private final String channel;

    private c(String channel) {
        this.channel = channel;
    }

    public static c a(File apk) throws IOException {
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return new c(comment == null || comment.trim().isEmpty() ? null : comment.trim());
        }
    }

    /**
     * The channel written into the APK, or null when there is none.
     */
    public String a() {
        return channel;
    }
}
