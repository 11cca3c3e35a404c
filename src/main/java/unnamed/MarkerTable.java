/*
 * Builds a sorted list of marked positions from 1 to 14365 and finds the markers around a given
 * position by binary search. buildTable must run before findBounds, and calling it again appends a
 * second copy of every marker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MarkerTable {
    private static List<Marker> markers = new ArrayList<>();

    public static void buildTable() {
        for (int position = 1; position <= 14365; position++) {
            Marker marker = new Marker();
            boolean isMarker = false;
            // sqrt(8n + 1) is an odd integer exactly when n is a triangular number, so 1, 3, 6, 10
            // and so on get type 10.
            double sqrt = Math.sqrt(position * 8 + 1);
            if ((1.0 + sqrt) % 2.0 == 0.0) {
                marker.position = position;
                marker.type = 10;
                isMarker = true;
            }
            // The four checks match n mod 32 equal to 14, 22, 6 and 30, so at most one of them
            // applies. A triangular n gets a type from 11 to 14, and any other n from 20 to 23.
            // For example, 6 is triangular and 6 mod 32 is 6, giving 13, while 14 gives 20.
            if ((position + 18) % 32 == 0) {
                marker.position = position;
                marker.type = isMarker ? 11 : 20;
                isMarker = true;
            }
            if ((position + 10) % 32 == 0) {
                marker.position = position;
                marker.type = isMarker ? 12 : 21;
                isMarker = true;
            }
            if ((position + 26) % 32 == 0) {
                marker.position = position;
                marker.type = isMarker ? 13 : 22;
                isMarker = true;
            }
            if ((position + 2) % 32 == 0) {
                marker.position = position;
                marker.type = isMarker ? 14 : 23;
                isMarker = true;
            }
            if (isMarker) {
                // Positions are visited in increasing order, so the list stays sorted for
                // findBounds.
                markers.add(marker);
            }
        }
    }

    /**
     * Returns the marker at or just after target, plus the one that follows it (the last marker
     * again when none follows). buildTable must have run, and target must not lie above the last
     * marker's position.
     */
    public static Marker[] findBounds(int target) {
        Marker[] result = new Marker[2];
        int left = 0;
        int right = markers.size() - 1;
        while (left <= right) {
            int mid = (left + right) / 2;
            if (markers.get(mid).position > target) {
                right = mid - 1;
            } else if (markers.get(mid).position < target) {
                left = mid + 1;
            } else {
                result[0] = markers.get(mid);
                result[1] = markers.get(Math.min(mid + 1, markers.size() - 1));
                return result;
            }
        }
        // After the loop, left is the first index whose position exceeds target. Example with
        // positions 1, 3, 6, 10 and target 4: left ends at 2, giving 6 and 10.
        result[0] = markers.get(left);
        result[1] = markers.get(Math.min(left + 1, markers.size() - 1));
        return result;
    }
}
