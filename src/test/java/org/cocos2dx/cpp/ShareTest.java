/*
 * Checks the three share calls. The general share always starts an activity, while the Facebook
 * and Twitter shares start one only once the package manager knows those apps.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String NAME = "Ice Princess Beauty Salon";
    private static final String LINK = "http://play.google.com/store/apps/details?id=com.garrotia.girlsgames.iceprincess.beautysalon";

    @Test
    public void shareSendsTheGameLinkAndFacebookOrTwitterOnlyWhenInstalled() throws Exception {
        AppActivity activity = TestSupport.launch();
        // Drops the start queued by the launch, so the next read is the share's.
        shadowOf(activity).getNextStartedActivity();

        AppActivity.shareApp();
        // The started intent wraps the actual share intent under EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(LINK, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(NAME, share.getStringExtra(Intent.EXTRA_SUBJECT));

        AppActivity.shareFb();
        AppActivity.shareTwitter();
        // Neither app is installed yet, so both calls start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
        // Facebook counts only once an activity accepts a text/plain ACTION_SEND.
        packages.addActivityIfNotPresent(facebook);
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        text.addDataType("text/plain");
        packages.addIntentFilterForActivity(facebook, text);
        AppActivity.shareFb();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(facebook, post.getComponent());
        assertEquals(NAME, post.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(post.getStringExtra(Intent.EXTRA_TEXT).contains(NAME));
        assertTrue(post.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));

        // Twitter needs only an installed package entry, with no activity or filter.
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        packages.installPackage(twitter);
        AppActivity.shareTwitter();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.twitter.android.composer.ComposerActivity", tweet.getComponent().getClassName());
        // Both posts carry the same text, which names the game and links to it.
        assertEquals(post.getStringExtra(Intent.EXTRA_TEXT), tweet.getStringExtra(Intent.EXTRA_TEXT));
    }
}
