package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games Services, which is not served here: it signs in one local player and
 * keeps, in memory, the event counts that it is sent, so that a run can read them. No network.
 * Only the members that AndroidLauncher calls.
 */
public final class PlayGames {

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static EventsClient getEventsClient(Activity activity) {
        return new EventsClient();
    }

    public static class Player {
        public String getPlayerId() {
            return "local";
        }
    }

    public static class PlayersClient {
        public Task<Player> getCurrentPlayer() {
            return Tasks.forResult(new Player());
        }
    }

    public static class EventsClient {
        /** The count of each event id, as sent since the process started. */
        public static final Map<String, Integer> counts = new HashMap<>();

        public void increment(String eventId, int incrementAmount) {
            counts.merge(eventId, incrementAmount, Integer::sum);
        }
    }
}
