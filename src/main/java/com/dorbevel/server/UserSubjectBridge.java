package com.dorbevel.server;

import com.dorbevel.security.User;

import java.util.Iterator;

import javax.security.auth.Subject;

/**
 * Turns a server user into a JAAS Subject that holds it as its principal, and back.
 */
public class UserSubjectBridge
{
  private static final UserSubjectBridge s_instance = new UserSubjectBridge();

  public static UserSubjectBridge getInstance()
  {
    return s_instance;
  }

  /**
   * The first principal of the subject that is a server user, or null.
   */
  public User toUser(Subject subject)
  {
    if (subject == null)
      return null;
    for (Iterator iter = subject.getPrincipals().iterator(); iter.hasNext(); )
    {
      Object principal = iter.next();
      if (principal instanceof User)
        return (User) principal;
    }
    return null;
  }

  /**
   * A new subject whose only principal is the user; null for a null user.
   */
  public Subject toSubject(User user)
  {
    if (user == null)
      return null;
    Subject subject = new Subject();
    subject.getPrincipals().add(user);
    return subject;
  }
}
