package com.batch.android.g;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.batch.android.BatchPushReceiver;
import com.batch.android.BatchPushService;
import com.batch.android.PushNotificationType;
import com.batch.android.e.ae;
import com.batch.android.e.af;
import com.batch.android.e.l;
import com.batch.android.e.m;
import com.batch.android.e.q;
import com.batch.android.e.v;
import com.batch.android.s;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class d extends b
{
    private static d instance = new d();

    // Vars
    private String senderId;
    private Bitmap largeIcon;
    private int notificationIcon = 0;
    private boolean senderIdSet = false;
    private EnumSet<PushNotificationType> pendingNotificationTypes;

    /**
     * Get the resource ID to use as icon for the next notifications.
     * @return 0 if no icon is set.
     */
    public int a()
    {
        return notificationIcon;
    }

    /**
     * Set the resource ID to use as icon for the next notifications.
     *
     * @param notificationIcon The resource ID of the icon
     */
    public void a(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    /**
     * Get the bitmap to use as large icon for the next notifications.
     * @return null if no icon is set.
     */
    public Bitmap h()
    {
        return largeIcon;
    }

    /**
     * Set the bitmap to use as large icon for the next notifications.
     * @param bitmap The bitmap
     */
    public void a(Bitmap bitmap) {
        this.largeIcon = bitmap;
    }

    /**
     * Set the GCM Sender ID
     *
     * @param senderId The Sender ID
     */
    public void a(String senderId) {
        this.senderId = senderId;
        senderIdSet = true;
    }

    /**
     * Dismiss all notifications of the app
     */
    public void j() {
        com.batch.android.j.c.e().a(new com.batch.android.j.e() {
            @Override
            public void a(com.batch.android.j.d newState) {
                if(newState == com.batch.android.j.d.OFF) {
                    q.b(false, "Batch.Push: Call to dismissBatchNotifications made while SDK is not started, please call this method only after Batch.onStart.");
                } else {
                    try {
                        // cancelAll removes every notification this app has posted, not only the
                        // ones that came from Batch.
                        NotificationManager mgr = (NotificationManager) com.batch.android.j.c.e().d().getSystemService(Context.NOTIFICATION_SERVICE);
                        mgr.cancelAll();
                    } catch(Exception e) {
                        q.a("Error while dismissing notifications", e);
                    }
                }
            }
        });
    }

    // ---------------------------------------------

    /**
     * Check if this intent needs to be handled by Batch
     *
     * @param intent The received intent
     * @return true if this intent should be handled by Batch
     */
    public boolean a(Intent intent) {
        // A null intent or one with no extras is never claimed; an intent is claimed only when it
        // carries a "com.batch" string extra, whatever its value.
        if (intent != null && intent.getExtras() != null) {
            String batchTag = intent.getExtras().getString("com.batch");
            return (batchTag != null);
        }
        return false;
    }

    /**
     * Get the push token
     *
     * @return The push token, or null if there is none
     */
    public String k()
    {
        // The callback appends into this builder and the method reads it right after the call
        // returns, so the token is seen only if the callback has already run by then.
        final StringBuilder token = new StringBuilder();
        com.batch.android.j.c.e().a(new com.batch.android.j.e() {
            @Override
            public void a(com.batch.android.j.d newState) {
                if(newState != com.batch.android.j.d.OFF) {
                    String t = d.this.getStoredToken();
                    if(t != null) {
                        token.append(t);
                    }
                }
            }
        });

        // An empty builder, from an OFF state or no usable stored token, is returned as null and
        // never as an empty string.
        return token.length() > 0 ? token.toString() : null;
    }

    /**
     * Set the types of push notifications that the SDK is allowed to push and/or show.
     * If they cannot be saved right away, they are kept and saved on the next start.
     *
     *  @param notificationTypes The allowed notification types
     */
    public void a(EnumSet<PushNotificationType> notificationTypes) {
        // A null set is refused and only logged, so any types already pending stay as they are.
        if (notificationTypes == null) {
            q.a(false, "Batch.Push : Call to setNotificationsType with null type given, abording");
        } else {
            try {
                // Lets the code after the callback know whether the value was written, so it can
                // keep the set for later when it was not.
                final AtomicBoolean saved = new AtomicBoolean(false);
                final int typeValue = PushNotificationType.toValue(notificationTypes);
                // When there is no runtime the callback is skipped, saved stays false and the set
                // is kept for b() to write on the next start.
                if (com.batch.android.j.c.e() != null) {
                    com.batch.android.j.c.e().a(new com.batch.android.j.e() {
                        @Override
                        public void a(com.batch.android.j.d newState) {
                            if (newState != com.batch.android.j.d.OFF) {
                                v.a(com.batch.android.j.c.e().d()).a("push.notiftype", Integer.toString(typeValue), true);
                                saved.set(true);
                            }
                        }
                    });
                }
                // Only an unsaved set is kept, so b() does not write a value that was already
                // stored.
                if (!saved.get()) {
                    this.pendingNotificationTypes = notificationTypes;
                }
            } catch (Exception e) {
                q.a("Error while storing notification types", e);
            }
        }
    }

    // ---------------------------------------------

    /**
     * Get stored token if it matches the current app version
     * @return The stored Token or null
     */
    private String getStoredToken() {
        String result = null;

        try {
            // The stored token is returned only if the app version saved next to it equals the
            // current one, so after an app update getStoredToken() gives null and b() asks for a new
            // token.
            String storedToken = v.a(com.batch.android.j.c.e().d())
                    .a("push.token");
            if (storedToken != null) {
                String appVersion = v.a(com.batch.android.j.c.e().d())
                        .a("push.appversion");
                // getAppVersion() goes first because it never returns null, while the stored version
                // may be missing.
                if(getAppVersion().equals(appVersion)) {
                    result = storedToken;
                }
            }
        } catch (Exception e) {
            q.a("Error while retrieving registration id", e);
        }

        return result;
    }

    /**
     * Get the app version
     * @return The app version code, or an empty string on error
     */
    private String getAppVersion() {
        // On failure this stays empty, and an empty version never equals a stored one, so
        // getStoredToken() then drops the stored token.
        String appVersion = "";
        try {
            appVersion = String.valueOf(com.batch.android.j.c.e().d().getPackageManager().getPackageInfo(com.batch.android.j.c.e().d().getPackageName(), 0).versionCode);
        } catch (Exception e) {
            q.a("Error while getting app version", e);
        }
        return appVersion;
    }

    /**
     * Request token
     */
    private void requestToken() {
        // The token request runs as a task on the queue from ae rather than on the calling thread.
        af task = new af() {

            @Override
            public String e() {
                return "pushtoken";
            }

            @Override
            public void run() {
                try {
                    if(com.batch.android.j.c.e().d() != null) {
                        // A null or empty registration id writes nothing, so any earlier token and
                        // version stay stored.
                        final String registrationId = m.a(com.batch.android.j.c.e().d(), d.this.senderId);
                        if(registrationId != null && ! registrationId.isEmpty()) {
                            com.batch.android.j.c.e().a(new com.batch.android.j.e() {
                                @Override
                                public void a(com.batch.android.j.d newState) {
                                    if(newState != com.batch.android.j.d.OFF) {
                                        // The old token is read before it is overwritten, so the
                                        // change check below can compare against it.
                                        String oldTokenString = v.a(com.batch.android.j.c.e().d())
                                                .a("push.token");

                                        // The version is written together with the token so that
                                        // getStoredToken() will accept this token until the app
                                        // version changes.
                                        v.a(com.batch.android.j.c.e().d())
                                                .a("push.appversion", d.this.getAppVersion(), true);

                                        v.a(com.batch.android.j.c.e().d())
                                                .a("push.token", registrationId, true);

                                        q.c(false, "Batch.Push: Registration id: " + registrationId);

                                        // s.a is called only when the token is new or different,
                                        // not when the same id comes back again.
                                        if (oldTokenString == null || !oldTokenString.equals(registrationId)) {
                                            s.a(com.batch.android.j.c.e(), registrationId);
                                        }
                                    }
                                }
                            });
                        } else {
                            q.a("No push token retreived");
                        }
                    }
                } catch (Exception e) {
                    q.a("Error while requesting push token", e);
                }
            }
        };
        ae.a(com.batch.android.j.c.e().d()).a(task);
    }

    // ---------------------------------------------

    /**
     * Check if my app has the BatchPushService declared
     *
     * @return true if my app has the BatchPushService declared, false otherwise.
     */
    private boolean hasPushService() {
        boolean res = false;

        try {
            Intent i = new Intent(com.batch.android.j.c.e().d(), BatchPushService.class);
            List<ResolveInfo> receivers = com.batch.android.j.c.e().d().getPackageManager().queryIntentServices(i, PackageManager.MATCH_DEFAULT_ONLY);
            // A count above zero means the service is declared in the manifest; an exception
            // counts as not declared.
            if (receivers.size() > 0) {
                res = true;
            }
        } catch (Exception t) {
            q.a("Error while retrieving Push service", t);
        }

        return res;
    }

    /**
     * Check if my app has the BatchPushReceiver declared
     * @return true if the BatchPushReceiver is declared in the manifest
     */
    private boolean hasPushReceiver() {
        boolean res = false;

        try {
            Intent i = new Intent(com.batch.android.j.c.e().d(), BatchPushReceiver.class);
            List<ResolveInfo> receivers = com.batch.android.j.c.e().d().getPackageManager().queryBroadcastReceivers(i, PackageManager.MATCH_DEFAULT_ONLY);
            if (receivers.size() > 0) {
                res = true;
            }
        } catch (Exception t) {
            q.a("Error while retrieving Push service", t);
        }

        return res;
    }

    /**
     * Check if my app has the com.google.android.c2dm.permission.RECEIVE permission
     *
     * @return true if my application has the permission, false otherwise
     */
    private boolean hasReceivePermission() {
        boolean res = false;

        try {
            res = l.a("com.google.android.c2dm.permission.RECEIVE", com.batch.android.j.c.e().d());
        } catch (Exception e) {
            q.a("Error while checking com.google.android.c2dm.permission.RECEIVE permission", e);
        }

        return res;
    }

    /**
     * Check if my app has the <myPackageName>.permission.C2D_MESSAGE permission
     *
     * @return true if my application has the C2D_MESSAGE permission, false otherwise
     */
    private boolean hasC2DMessagePermission() {
        boolean permissions = false;

        try {
            // The permission name is built from the app package name, so it depends on the running
            // package.
            permissions = l.a(com.batch.android.j.c.e().d().getPackageName() + ".permission.C2D_MESSAGE", com.batch.android.j.c.e().d());
        } catch (Exception e) {
            q.a("Error while checking C2D_MESSAGE permission", e);
        }

        return permissions;
    }

    /**
     * Check if my app has the android.permission.WAKE_LOCK permission
     *
     * @return true if my application has the android.permission.WAKE_LOCK permission, false otherwise
     */
    private boolean hasWakeLockPermission() {
        boolean res = false;

        try {
            res = l.a("android.permission.WAKE_LOCK", com.batch.android.j.c.e().d());
        } catch (Exception e) {
            q.a("Error while checking android.permission.WAKE_LOCK permission", e);
        }

        return res;
    }

    // ---------------------------------------------

    @Override
    public String f() {
        return "push";
    }

    @Override
    public int g() {
        // Reports 1 once a sender id has been set and 0 otherwise.
        return (senderId != null ? 1 : 0);
    }

    @Override
    public void b() {

        // If a notification type was set, save it
        if (pendingNotificationTypes != null) {
            com.batch.android.j.c.e().a(new com.batch.android.j.e() {
                @Override
                public void a(com.batch.android.j.d newState) {
                    try {
                        int typeValue = PushNotificationType.toValue(d.this.pendingNotificationTypes);

                        v.a(com.batch.android.j.c.e().d())
                                .a("push.notiftype", Integer.toString(typeValue), true);

                        // Cleared only after a successful write; if the write throws, the set
                        // stays pending for the next start.
                        d.this.pendingNotificationTypes = null;
                    } catch (Exception ex) {
                        q.a("Error while saving temp notif type", ex);
                    }
                }
            });
        }

        // A sender id must be set first, because checkRequirements() only checks the device and
        // manifest.
        if (hasSenderId() && checkRequirements()) {
            String previousRegistration = getStoredToken();
            // Has regid
            if (previousRegistration != null && !senderIdSet) {
                q.c(false, "Batch.Push: Registration id: " + previousRegistration);
            }
            // Does not have regid
            else {
                q.c("Requesting new push token");
                requestToken();
            }
        }

        // Cleared after each start so that a later start with the same sender id reuses the stored
        // token.
        senderIdSet = false;
    }

    /**
     * Return whether we have a sender id or not
     * @return True if we have a senderId, false otherwise
     */
    private boolean hasSenderId() {
        return (senderId != null);
    }

    /**
     * Check the basic requirements for GCM to work correctly
     * - Play Services availability
     * - Manifest declarations
     * - Permissions
     */
    private boolean checkRequirements() {
        // The checks run in this order and stop at the first failure, so only the first missing
        // requirement is logged.
        if(!m.c(com.batch.android.j.c.e().d())) {
            q.a(false, "Batch.Push : Unable to use GCM because Google Play Services are not available or not up-to-date. Please include GooglePlayServices into your app (at least gcm module), more info: https://batch.com/");
            return false;
        } else if(!hasPushService()) {
            q.a(false, "Batch.Push : BatchPushService is not declared in Manifest, please read the documentation for more info: https://batch.com/");
            return false;
        } else if(!hasPushReceiver()) {
            q.a(false, "Batch.Push : BatchPushReceiver is not declared in Manifest, please read the documentation for more info: https://batch.com/");
            return false;
        } else if (!hasReceivePermission()) {
            q.a(false, "Batch.Push : Permission com.google.android.c2dm.permission.RECEIVE is missing, please read the documentation for more info: https://batch.com/");
            return false;
        } else if (!hasC2DMessagePermission()) {
            q.a(false, "Batch.Push : Permission C2D_MESSAGE is missing, please read the documentation for more info: https://batch.com/");
            return false;
        } else if (!hasWakeLockPermission()) {
            q.a(false, "Batch.Push : Permission WAKE_LOCK is missing, please read the documentation for more info: https://batch.com/");
            return false;
        }

        return true;
    }

    // ---------------------------------------------

    public static d l() {
        return instance;
    }
}
