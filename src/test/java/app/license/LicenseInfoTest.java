/*
 * Runs the game for five frames and checks the default licence information it leaves behind: no
 * valid licence, a special name led by product name and version, a hashtable export with
 * placeholder ids and the special name, and a record-storage key built from the product key.
 */
package app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.DefaultRecordStorage;
import min3d.core.GameStart;

/** Job 17: the game starts with its licence information, and without a licence the check stays off. */
@RunWith(RobolectricTestRunner.class)
public class LicenseInfoTest {
    @Test
    public void theStartKeepsTheLicenceInformationAndItsCheck() throws Exception {
        GameStart game = new GameStart();
        game.start();
        game.run(5, "");
        LicenseInfo licence = DefaultLicenseInfo.instance;
        assertFalse(licence.valid);
        assertTrue(licence.specialName.startsWith(licence.productName + " " + licence.version + " "));
        Hashtable exported = licence.toHashtable();
        assertEquals("No License Id", exported.get("LICENSEID"));
        assertEquals("No Registration Code", exported.get("registrationid"));
        assertEquals(licence.specialName, exported.get("SPECIALNAME"));
        // The storage key is the product key followed by the suffix _AND_SG.
        assertEquals(licence.productKey + "_AND_SG", DefaultRecordStorage.INSTANCE.buildKey(licence));
    }
}
