import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

/**
 * Runs the served Jetifier (com.android.tools.build.jetifier:jetifier-processor) on one AAR, as
 * Gradle's android.enableJetifier does: android.support references become androidx ones.
 * Usage: java -cp target/tools/jetifier/* tools/Jetify.java in.aar out.aar
 */
@SuppressWarnings("deprecation")
public class Jetify {
    public static void main(String[] args) {
        // The bundled default mapping is used, so results follow the Jetifier version on the
        // classpath.
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor(config, false, false, false, null, null);
        // Exactly one input AAR maps to one output file; fewer than two arguments throws
        // ArrayIndexOutOfBoundsException before anything is written.
        processor.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), false);
    }
}
