package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Play games PlayersClient (Play games are not rebuilt): with no signed-in
 * account there is no current player, so the request fails.
 */
public class PlayersClient {

    PlayersClient() {
    }

    public Task<Player> getCurrentPlayer() {
        return Task.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
    }
}
