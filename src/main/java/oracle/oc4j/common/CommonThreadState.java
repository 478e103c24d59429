package oracle.oc4j.common;

import com.dorbevel.security.User;

import java.util.Collections;
import java.util.Stack;

import javax.security.auth.Subject;

/**
 * The identity part of a thread's state: the active user and the propagated subject. States of
 * threads that are not pool threads are made by the examplar's newThreadState and kept per thread.
 */
public class CommonThreadState
{
  /**
   * Stands for "no subject" where null already means "not looked up"; empty and read only.
   */
  public static final Subject NO_SUBJECT =
    new Subject(true, Collections.EMPTY_SET, Collections.EMPTY_SET, Collections.EMPTY_SET);

  private static CommonThreadState s_examplar;

  private static final ThreadLocal s_states = new ThreadLocal();

  public Thread thread;

  protected User user;

  protected Subject m_propagatedUserSubject;

  protected Stack _users = new Stack();

  public CommonThreadState(Thread thread)
  {
    this.thread = thread;
  }

  /**
   * Sets the instance whose newThreadState makes the states of new threads.
   */
  public static void setExamplar(CommonThreadState examplar)
  {
    s_examplar = examplar;
  }

  /**
   * Returns the current thread's state. Before an examplar is set, a fresh state is returned and
   * not kept, so a later examplar still makes the thread's real state.
   */
  public static CommonThreadState getCurrent()
  {
    CommonThreadState examplar = s_examplar;
    if (examplar == null)
      return new CommonThreadState(Thread.currentThread());
    return examplar.getCurrentState(Thread.currentThread());
  }

  /**
   * The state kept for the given thread, which is the current thread; made on first use.
   */
  protected CommonThreadState getCurrentState(Thread thread)
  {
    CommonThreadState state = (CommonThreadState) s_states.get();
    if (state == null)
    {
      state = newThreadState(thread);
      s_states.set(state);
    }
    return state;
  }

  protected CommonThreadState newThreadState(Thread thread)
  {
    return new CommonThreadState(thread);
  }

  /**
   * Clears the identity; subclasses that override it clear these fields themselves.
   */
  protected void init()
  {
    user = null;
    m_propagatedUserSubject = null;
    _users.clear();
    resetCallerIsORMI();
  }

  public Subject getPropagatedSubject()
  {
    return m_propagatedUserSubject;
  }

  /**
   * Nothing propagates a subject to be merged with the local user, so it is never merged.
   */
  public boolean isPropagatedSubjectMerged()
  {
    return false;
  }

  /**
   * Nothing marks a thread as called over ORMI, so there is nothing to reset.
   */
  public void resetCallerIsORMI()
  {
  }

  public User getActiveUser()
  {
    return user;
  }

  public void setActiveUser(User user)
  {
    this.user = user;
  }

  public boolean isServletRequestThread()
  {
    return false;
  }
}
