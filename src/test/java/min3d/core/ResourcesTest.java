package min3d.core;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;

import org.allbinary.game.zeptoracer.threed.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sounds that the loader registers by R id open from the packaged resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void rawSoundOpensById() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.select)) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("RIFF", new String(head, "US-ASCII"));
        }
    }
}
