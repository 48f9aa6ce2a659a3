package badgeserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Part of the badge server stand-in (see BadgeServer): the parents' accounts. It keeps the
 * registered users and the SMS codes it has "sent" (printed on System.out, as no SMS can go out),
 * and serves registration, log-in, unlocking, resetting and changing the password.
 *
 * A user is named in requests by "userId" (the id log-in returns) or by "phone". Five wrong
 * passwords in a row lock the account: log-in then answers code 2001 until the account is
 * unlocked with an SMS code (app/user/Rellogin) or its password is reset with one.
 *
 * State is guarded by the BadgeServer object's monitor; the package-visible methods lock it
 * themselves.
 */
final class AccountApi {
    /** Wrong passwords in a row after which log-in answers LOCKED. */
    static final int MAX_BAD_PASSWORDS = 5;
    /** The code of a refused log-in of a locked account (the log-in screen offers the unlock). */
    static final int LOCKED = 2001;
    /** The code of every other refused request. */
    static final int FAILED = 400;

    /** A registered parent. */
    static final class User {
        final long id;
        final String phone;
        String name;
        String password;
        int badPasswords;

        User(long id, String phone, String name, String password) {
            this.id = id;
            this.phone = phone;
            this.name = name;
            this.password = password;
        }

        boolean locked() {
            return badPasswords >= MAX_BAD_PASSWORDS;
        }
    }

    private final BadgeServer server;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Random random = new SecureRandom();

    AccountApi(BadgeServer server) {
        this.server = server;
        server.routeLocked("/other/sms/sendSmsCode", r -> sendSmsCode(r, false));
        server.routeLocked("/other/sms/sendSmsCode2", r -> sendSmsCode(r, true));
        server.routeLocked("/app/user/adduser", this::register);
        server.routeLocked("/app/user/loginuser", this::login);
        server.routeLocked("/app/user/Rellogin", this::unlock);
        server.routeLocked("/app/user/RealPassByPhone", this::resetPassword);
        server.routeLocked("/app/user/userpass", this::changePassword);
    }

    /** The user with that id, or null. */
    User userById(long id) {
        synchronized (server) {
            return users.get(id);
        }
    }

    /** The user registered with that phone, or null. */
    User userByPhone(String phone) {
        synchronized (server) {
            for (User user : users.values()) {
                if (user.phone.equals(phone)) {
                    return user;
                }
            }
            return null;
        }
    }

    /** The user a request names by "userId" (or else "phone"); an ApiError where there is none. */
    User userOf(Request r) {
        User user = r.lng("userId", -1) > 0 ? userById(r.lng("userId", -1)) : null;
        if (user == null && r.str("phone") != null) {
            user = userByPhone(r.str("phone"));
        }
        if (user == null) {
            throw new BadgeServer.ApiError(FAILED, "用户不存在");
        }
        return user;
    }

    /** The user registered with that phone; an ApiError where there is none. */
    private User registered(String phone) {
        User user = userByPhone(phone);
        if (user == null) {
            throw new BadgeServer.ApiError(FAILED, "该手机号未注册");
        }
        return user;
    }

    /** The SMS code last sent to the phone and not yet used, or null (for in-process callers). */
    String smsCode(String phone) {
        synchronized (server) {
            return smsCodes.get(phone);
        }
    }

    /** The user as log-in answers it (the app's MdlUser). */
    static JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("name", user.name);
        o.addProperty("phone", user.phone);
        return o;
    }

    /** sendSmsCode is for a phone not yet registered, sendSmsCode2 for a registered one. */
    private Object sendSmsCode(Request r, boolean registered) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new BadgeServer.ApiError(FAILED, "请输入正确的手机号");
        }
        if (registered && userByPhone(phone) == null) {
            throw new BadgeServer.ApiError(FAILED, "该手机号未注册");
        }
        if (!registered && userByPhone(phone) != null) {
            throw new BadgeServer.ApiError(FAILED, "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[badge-server] SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    /** Checks the code sent to the phone; a right code is used up. */
    private void checkSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new BadgeServer.ApiError(FAILED, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private Object register(Request r) {
        String phone = r.need("phone");
        String password = r.need("password");
        String code = r.need("code");
        if (userByPhone(phone) != null) {
            throw new BadgeServer.ApiError(FAILED, "该手机号已注册");
        }
        checkSmsCode(phone, code);
        String name = r.str("name");
        User user = new User(server.newId(), phone, name == null || name.isEmpty() ? phone : name, password);
        users.put(user.id, user);
        return "注册成功";
    }

    private Object login(Request r) {
        User user = registered(r.need("phone"));
        if (user.locked()) {
            throw new BadgeServer.ApiError(LOCKED, "账号已锁定，请获取验证码解锁");
        }
        if (!user.password.equals(r.str("password"))) {
            user.badPasswords++;
            if (user.locked()) {
                throw new BadgeServer.ApiError(LOCKED, "密码错误" + MAX_BAD_PASSWORDS + "次，账号已锁定");
            }
            throw new BadgeServer.ApiError(FAILED, "密码错误，还可尝试" + (MAX_BAD_PASSWORDS - user.badPasswords) + "次");
        }
        user.badPasswords = 0;
        return userJson(user);
    }

    /** Unlocks the account of the phone with the SMS code sent to it. */
    private Object unlock(Request r) {
        String phone = r.need("phone");
        User user = registered(phone);
        checkSmsCode(phone, r.need("code"));
        user.badPasswords = 0;
        return userJson(user);
    }

    /** A new password with the SMS code; it unlocks the account as well. */
    private Object resetPassword(Request r) {
        String phone = r.need("phone");
        User user = registered(phone);
        String password = r.need("password");
        checkSmsCode(phone, r.need("code"));
        user.password = password;
        user.badPasswords = 0;
        return "密码已重置";
    }

    /** The logged-in user's new password ("oldPassword" is checked where it is sent). */
    private Object changePassword(Request r) {
        User user = userOf(r);
        String password = r.need("password");
        String old = r.str("oldPassword");
        if (old != null && !old.equals(user.password)) {
            throw new BadgeServer.ApiError(FAILED, "旧密码错误");
        }
        user.password = password;
        return "修改成功";
    }
}
