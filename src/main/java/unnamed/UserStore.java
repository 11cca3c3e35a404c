/*
 * Persists the User as one JSON string in LocalStore under user_info; every update reads, changes
 * and writes back the whole object.
 */
package unnamed;

public final class UserStore {

    public static void save(User user) {
        LocalStore.putString("user_info", JsonUtil.toJson(user));
    }

    public static User get() {
        String json = LocalStore.getString("user_info", "");
        if (StringUtils.isEmpty(json)) {
            return null;
        }

        return JsonUtil.fromJson(json, User.class);
    }

    /**
     * Does nothing when no user is stored, so balances are only saved after save has stored a
     * user.
     */
    public static void updateCoinAndCash(int coin, float cash) {

        User user = get();
        if (user == null) {
            return;
        }

        user.coin = coin;
        user.cash = cash;
        save(user);
    }

    public static int getCoin() {
        User user = get();
        return user == null ? 0 : user.coin;
    }


}
