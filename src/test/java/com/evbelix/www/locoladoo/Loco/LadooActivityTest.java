/*
 * Checks which database node LadooActivity shows for each game, time slot, type and language. set
 * writes each path as its own value, so the text and date views reveal which node they came from.
 * check seeds the chosen nodes plus decoys, opens the activity with the extras and saved language,
 * and expects that text and date to be shown with the progress bar gone. The other tests cover the
 * language button and the image shown for the brainBaazi Night ingame case.
 */
package com.evbelix.www.locoladoo.Loco;

import static android.os.Looper.getMainLooper;
import static com.evbelix.www.locoladoo.GameNames.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbelix.www.locoladoo.LanguageActivity;
import com.evbelix.www.locoladoo.R;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LadooActivityTest {
    // Each node holds its own path, so a text shows which node it came from.
    private static void set(String... paths) {
        for (String p : paths) FirebaseDatabase.getInstance().getReference(p).setValue(p);
    }

    private static LadooActivity open(String game, String choice, String type, String lang) {
        // putString with null removes the key. The qureka Afternoon ingame case uses this and must
        // still show the English node.
        RuntimeEnvironment.getApplication().getSharedPreferences("update", 0).edit().putString("lang", lang).commit();
        return Robolectric.buildActivity(LadooActivity.class, new Intent().putExtra(gameNameKey, game)
                .putExtra("choice", choice).putExtra("type", type)).setup().get();
    }

    // Decoys are other types' nodes whose listeners run after the chosen one's and must not show.
    private static LadooActivity check(String game, String choice, String type, String lang,
                                       String text, String date, String... decoys) {
        set(text, date);
        set(decoys);
        LadooActivity a = open(game, choice, type, lang);
        // One second of looper time lets every listener run, decoys included, before the views are
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView textView = a.findViewById(R.id.text_cheat_code), dateView = a.findViewById(R.id.date);
        assertEquals(text, textView.getText().toString());
        assertEquals(date, dateView.getText().toString());
        // The expected text doubles as the assert message, so a failure names the case that broke.
        assertEquals(text, View.VISIBLE, textView.getVisibility());
        assertEquals(text, View.VISIBLE, dateView.getVisibility());
        assertEquals(text, View.GONE, a.findViewById(R.id.progressbar).getVisibility());
        return a;
    }

    @Test
    public void showsChosenContentAndLanguageButtonReopensIt() {
        // Hindi reads the "_hindi" text node, but the date node has no language suffix:
        // "ingamedate" serves both languages.
        LadooActivity a = check(loco, "Afternoon", "ingame", "hi", "Afternoon_Ladoo/ingame_hindi",
                "Afternoon_Ladoo/ingamedate", "Afternoon_Ladoo/social_hindi", "Afternoon_Ladoo/date");
        a.findViewById(R.id.lang).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // Flag 2 makes the picker return to this screen. The type, choice and game name extras let
        // it reopen the same content.
        assertEquals(2, next.getIntExtra("flag", -1));
        assertEquals("ingame", next.getStringExtra("type"));
        assertEquals("Afternoon", next.getStringExtra("choice"));
        assertEquals(loco, next.getStringExtra(gameNameKey));
        assertTrue(a.isFinishing());
    }

    @Test
    public void readsTheNodesOfEachGameSlotTypeAndLanguage() {
        String bbA = "BrainBaazi/Afternoon_Cheatcode/", bbN = "BrainBaazi/Night_Cheatcode/";
        String qA = "Qureka/Afternoon_Lollipop/", qN = "Qureka/Night_Lollipop/", qE = "Qureka/Evening_Lollipop/";
        // Loco paths sit under "<slot>_Ladoo". Its social type reads "social" with the plain
        // "date" node, while its ingame type reads "ingamedate".
        check(loco, "Night", "social", "en", "Night_Ladoo/social", "Night_Ladoo/date");
        check(loco, "Night", "ingame", "hi", "Night_Ladoo/ingame_hindi", "Night_Ladoo/ingamedate");
        // brainBaazi reads under "<slot>_Cheatcode/". Each type's date node is the type name
        // followed by "date", and Hindi adds "_hindi" to the text node only.
        check(brainBaazi, "Afternoon", "ingame", "hi", bbA + "ingame_hindi", bbA + "ingamedate",
                bbA + "social_hindi", bbA + "special_hindi", bbA + "specialdate", bbA + "socialdate");
        check(brainBaazi, "Afternoon", "social", "en", bbA + "social", bbA + "socialdate", bbA + "special");
        check(brainBaazi, "Night", "special", "hi", bbN + "special_hindi", bbN + "specialdate", bbN + "socialdate");
        check(brainBaazi, "Night", "social", "en", bbN + "social", bbN + "socialdate", bbN + "special");
        // qureka reads under "<slot>_Lollipop/" and has an Evening slot, which the other games are
        // not tested with.
        check(qureka, "Afternoon", "social", "hi", qA + "social_hindi", qA + "socialdate");
        check(qureka, "Afternoon", "ingame", null, qA + "ingame", qA + "ingamedate");
        check(qureka, "Night", "ingame", "en", qN + "ingame", qN + "ingamedate", qN + "social", qN + "socialdate");
        check(qureka, "Evening", "social", "en", qE + "social", qE + "socialdate");
        check(qureka, "Evening", "ingame", "hi", qE + "ingame_hindi", qE + "ingamedate");
    }

    @Test
    public void brainBaaziNightInGameShowsTheAgentImage() throws Exception {
        // Picasso gets its context from PicassoProvider, so the provider is registered under the
        // app's authority before any image loads.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evbelix.www.locoladoo.com.squareup.picasso");
        File png = File.createTempFile("agent", ".png");
        png.deleteOnExit();
        // A drawable from the source tree is copied to a temp file so the agent node can point at
        // a readable file URI. The path is relative, so the test must run from the module
        // directory.
        Files.copy(new File("src/main/res/drawable/cheatcode.png").toPath(), png.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        FirebaseDatabase.getInstance().getReference("BrainBaazi/Night_Cheatcode/agent").setValue(Uri.fromFile(png).toString());
        LadooActivity a = open(brainBaazi, "Night", "ingame", "en");
        ImageView image = a.findViewById(R.id.image);
        // Picasso decodes the file off the main thread. The loop therefore alternates real sleeps
        // with looper idling until a drawable appears or ten seconds pass.
        for (long end = System.currentTimeMillis() + 10_000; image.getDrawable() == null
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.progressbar).getVisibility());
        // When the image shows, the text view must be hidden.
        assertEquals(View.GONE, a.findViewById(R.id.text_cheat_code).getVisibility());
    }
}
