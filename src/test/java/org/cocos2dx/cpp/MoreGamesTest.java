/*
 * Checks the more-games dialog in both orientations: its cells, the icons loaded from the local
 * server, closing it, and where a tapped entry or the developer link leads. openMoreGames opens
 * the dialog on the launched activity and confirms that the banner is hidden meanwhile.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garrotia.girlsgames.iceprincess.beautysalon.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

    private Dialog openMoreGames(AppActivity activity) {
        // The static call acts on the running activity; settling lets the dialog show.
        AppActivity.moreGames();
        TestSupport.settle();
        assertFalse(TestSupport.bannerContainer(activity).isShown());
        return TestSupport.frontDialog();
    }

    @Test
    public void portraitDialogShowsOneCellPerEntryAndClosesWithTheBannerBack() {
        List<String> requests = TestSupport.server().requests();
        AppActivity activity = TestSupport.launch();
        AppActivity.MoreAppsDialog dialog = (AppActivity.MoreAppsDialog) openMoreGames(activity);

        GridView grid = dialog.moreGamesGrid;
        // The child count is the number of cells laid out, one for each of the three entries.
        assertEquals(3, grid.getChildCount());
        assertEquals("Candy Racer", ((TextView) grid.getChildAt(1).findViewById(R.id.inf_moreapps_card_titleTv)).getText());
        // Icons load over the network, so this request is awaited before both are checked.
        TestSupport.await(() -> requests.contains("GET /api/icons/candyracer.png"));
        assertTrue(requests.contains("GET /api/icons/puzzleparty.png"));
        assertTrue(requests.contains("GET /api/icons/candyracer.png"));

        dialog.findViewById(R.id.dlg_moreapps_closeTv).performClick();
        // Settling lets the close and the banner's return take effect before the checks.
        TestSupport.settle();
        assertFalse(dialog.isShowing());
        assertTrue(TestSupport.bannerContainer(activity).isShown());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeDialogLinksToTheDevelopersPage() {
        AppActivity activity = TestSupport.launch();
        Dialog dialog = openMoreGames(activity);
        assertEquals(AppActivity.MoreAppsLandscapeDialog.class, dialog.getClass());
        assertEquals(3, ((GridView) dialog.findViewById(R.id.dlg_moreapps_grid)).getChildCount());

        dialog.findViewById(R.id.dlg_moreapps_gglTv).performClick();
        TestSupport.settle();
        assertFalse(dialog.isShowing());
        assertTrue(TestSupport.bannerContainer(activity).isShown());
        // The developer page opens as a started activity with the store address as its data.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Games+Studio", page.getDataString());
    }

    @Test
    public void tappingAnEntryReportsTheClickAndOpensTheGame() {
        List<String> requests = TestSupport.server().requests();
        AppActivity activity = TestSupport.launch();
        GridView grid = ((AppActivity.MoreAppsDialog) openMoreGames(activity)).moreGamesGrid;
        // Drops the earliest queued start, so the next read after the click is the tap's start.
        shadowOf(activity).getNextStartedActivity();

        View link = grid.getChildAt(1).findViewById(R.id.inf_moreapps_card_linkTv);
        link.performClick();
        // The click report is a POST answered over the network, so it is awaited.
        TestSupport.await(() -> requests.stream().anyMatch(request -> request.startsWith("POST")));
        assertTrue(requests.contains("POST /api/moreclick/STORE_GOOGLE/com.garrotia.girlsgames.iceprincess.beautysalon/com.example.games.candyracer/2/us =&"));
        // Besides reporting the click, the tap opens the tapped game's store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.games.candyracer",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
