/*
 * Robolectric test that role data the game submits reaches the server's account record, stored by
 * server id then role id, and that a level-up submission updates that same record.
 */
package jalvalix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import jalvalix.example.GameActivity;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class RoleDataTest {

    private static String role(String action, int level) {
        // Builds the SubmitGameData JSON. roleLv is the only unquoted value and goes out as a
        // number, yet the stored level is compared as the string "1".
        return "{\"action\":\"" + action + "\",\"serverId\":\"s1\",\"serverName\":\"一区\",\"roleName\":\"剑客\","
                + "\"roleId\":\"r7\",\"roleLv\":" + level + ",\"vipLv\":\"0\",\"curGold\":\"100\",\"partyName\":\"青云\"}";
    }

    @Test
    public void createdRoleIsStoredAndLevelUpUpdatesIt() throws Exception {
        GameActivity game = Harness.game();
        PlatformServer.Account account = Harness.server.account(Harness.register(game));
        game.sdk.SubmitGameData(role("ACTION_CREATE_ROLE", 1));
        Harness.waitFor(() -> account.roles.containsKey("s1"));
        Map<String, String> stored = account.roles.get("s1").get("r7");
        assertEquals("剑客", stored.get("roleName"));
        assertEquals("1", stored.get("level"));

        game.sdk.SubmitGameData(role("ACTION_ROLE_LEVELUP", 12));
        // Storing happens later than the call, so the test waits on the level reading "12" before
        // checking that upLoadType is "3".
        Harness.waitFor(() -> "12".equals(account.roles.get("s1").get("r7").get("level")));
        assertEquals("3", account.roles.get("s1").get("r7").get("upLoadType"));
    }
}
