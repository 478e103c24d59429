package oracle.oc4j.security;

import com.dorbevel.security.IndirectUserManager;
import com.dorbevel.security.SecuritySensitive;
import com.dorbevel.security.User;
import com.dorbevel.security.UserManager;
import com.dorbevel.server.deployment.UserManagerConfig;

import java.security.SecureRandom;

import oracle.security.jazn.oc4j.JAZNUserManager;

/**
 * helper code for working with JAZNUserManagers, which may be
 * wrapped by other user managers.
 */
public class SecurityUtil {
    /** random source for generated passwords */
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
      // Static initialisers run in textual order, so RANDOM already exists when this runs.
      SecurityUtilWithReflection.init(SecurityUtil.class.getClassLoader());
    }

    /**
     * Some UMs are wrappers around other UMs. This should give
     * the unwrapped base user manager.
     * <P>
     *  Note that instantiating the underlying user manager might cause
     *  exceptions; these are ignored and the given user manager is returned.
     * </P>
     */
    private static UserManager ultimate(UserManager userManager) {
        UserManager u = userManager;
        // Only a UserManagerConfig is unwrapped, with a single ultimate() call.
        // IndirectUserManager chains are not followed here.
        if (userManager instanceof UserManagerConfig) {
            try {
                u = ((UserManagerConfig) userManager).ultimate();
            } catch (InstantiationException e) {
// return the plain old unwrapped UM
            }
        }
        return u;
    }

    public static boolean isJAZN(
        UserManager userManager
    ) {
        // A null manager gives false.
        return (  ultimate(  userManager ) instanceof JAZNUserManager );
    }

    /**
     * Returns null for a null manager. Any other manager that is not JAZN throws
     * ClassCastException.
     */
    public  static JAZNUserManager toJAZN(
        UserManager userManager
    ) {
        return (JAZNUserManager)  // this cast fails if the underlying
// user manager is not a JAZNUserManager
            ultimate(userManager);
    }

  /**
   * some UMs act as wrappers around others.
   * @param userManager the user manager to unwrap
   * @return true only if not even a single not-null UM below it.
   */
    public static boolean isNull(UserManager userManager) {
        // Follows IndirectUserManager links until it reaches a non-wrapper or null. A null
        // argument is itself null.
        while (userManager instanceof IndirectUserManager) {
            userManager = ((IndirectUserManager) userManager).getUnderlying();
        }

        return userManager == null;
    }

  

    public static boolean isUserAnonymous(User user) {
        if (null == user) {
            return true;
        }
            
        // slight security concern to use the global security sensitive; for now its ok		
        SecuritySensitive sec = SecuritySensitive.global();
        // Without a global SecuritySensitive or a system user manager, only a null user counts as
        // anonymous.
        if (null != sec && null != sec.getSystemUserManager()) {
            User anonUser = sec.getSystemUserManager().getAnonymousUser();
            if (null != anonUser && anonUser.equals(user)) {
                return true;
            }
        }
        return false;
    }
  /** 
   * the length of an alphanumeric only password
   */
   final static int RADMON_ALPHA_NUM_PASSWORD_LEN = 16;
  /**
   * creates a random lowercase alphanumeric password whose last
   * character is '\0'.
   */
  public static char[] createRandomAlphaNumPassword() {
    char[] buffer = new char[RADMON_ALPHA_NUM_PASSWORD_LEN];
    // The trailing '\0' takes one of the 16 slots, leaving 15 random characters.
    buffer[buffer.length-1] = '\0';
    // Filled from index 14 down to 0, so the terminator is never overwritten.
    for (int pos = buffer.length-2; pos>=0; --pos) {
      // majik number 36 is # of unique digits and alphas
      int r = RANDOM.nextInt(36);
      if (r<10) {
          // ascii 48 is  0
          buffer[pos] = (char) (48+r);
      } else {
          r-=10; // majik number for non-digit offset
          // ascii 97 is lowercase a
          buffer[pos] = (char) (97+r);
      }
    }
    return buffer;
  }
}
