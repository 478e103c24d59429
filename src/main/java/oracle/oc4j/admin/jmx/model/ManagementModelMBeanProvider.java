package oracle.oc4j.admin.jmx.model;

import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.management.Descriptor;
import javax.management.MBeanException;
import javax.management.MBeanParameterInfo;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.ObjectName;
import javax.management.modelmbean.DescriptorSupport;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanConstructorInfo;
import javax.management.modelmbean.ModelMBeanInfo;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.management.modelmbean.ModelMBeanNotificationBroadcaster;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.oc4j.admin.jmx.shared.exceptions.JMXRuntimeException;

/**
 * Base of the objects managed through a model MBean (see ModelMBeanFactory): collects their
 * ModelMBean infos, gives them localized texts and sends their notifications.
 */
public abstract class ManagementModelMBeanProvider {

    private ResourceBundle bundle_ = null;
    private Locale locale_ = null;

    private List attributes_ = new ArrayList();
    private List operations_ = new ArrayList();
    private List notifications_ = new ArrayList();

    /**
     * The model MBean wrapping this object, set when the wrapper is built.
     */
    private ModelMBeanNotificationBroadcaster broadcaster_ = null;

    protected ManagementModelMBeanProvider(ResourceBundle bundle, Locale loc) {
        bundle_ = bundle;
        locale_ = loc;

        // The JSR-77 attributes every managed object carries.
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("objectName", "java.lang.String",
             getLocalizedMessage("j2eemanagedobject_objectName"), true, false, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("stateManageable", "boolean",
             getLocalizedMessage("j2eemanagedobject_stateManageable"), true, false, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("statisticsProvider", "boolean",
             getLocalizedMessage("j2eemanagedobject_statisticsProvider"), true, false, false));
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo
            ("eventProvider", "boolean",
             getLocalizedMessage("j2eemanagedobject_eventProvider"), true, false, false));
    }

    /**
     * Returns the name this object is registered under.
     */
    public abstract ObjectName getObjectName() throws MalformedObjectNameException;

    /**
     * Adds an attribute. Its getter ("get" or "is" plus the attribute name, e.g. getmaxPoolSize)
     * and, if writable, its setter ("set" plus the name) are added as operations, which the
     * model MBean calls to read and write the attribute.
     */
    protected void addModelMBeanAttributeInfo(ModelMBeanAttributeInfo info) {
        Descriptor d = info.getDescriptor();
        String name = info.getName();

        if (info.isReadable()) {
            String getter = (info.isIs() ? "is" : "get") + name;
            d.setField("getMethod", getter);
            operations_.add(accessor(getter, info.getDescription(), null,
                                     info.getType(), ModelMBeanOperationInfo.INFO, "getter"));
        }
        if (info.isWritable()) {
            String setter = "set" + name;
            d.setField("setMethod", setter);
            MBeanParameterInfo[] params = new MBeanParameterInfo[] {
                new MBeanParameterInfo(name, info.getType(), info.getDescription()) };
            operations_.add(accessor(setter, info.getDescription(), params,
                                     "void", ModelMBeanOperationInfo.ACTION, "setter"));
        }
        info.setDescriptor(d);
        attributes_.add(info);
    }

    protected void addModelMBeanOperationInfo(ModelMBeanOperationInfo info) {
        operations_.add(info);
    }

    protected void addModelMBeanNotificationInfo(ModelMBeanNotificationInfo info) {
        notifications_.add(info);
    }

    private static ModelMBeanOperationInfo accessor(String name, String description,
                                                    MBeanParameterInfo[] params, String type,
                                                    int impact, String role) {
        ModelMBeanOperationInfo op =
            new ModelMBeanOperationInfo(name, description, params, type, impact);
        Descriptor d = op.getDescriptor();
        d.setField("role", role);
        op.setDescriptor(d);
        return op;
    }

    /**
     * Returns the model MBean info of this object with its texts in the given locale. For another
     * locale than this object's, it is read from an instance made by the class's (Locale)
     * constructor; a class without one answers in its own locale.
     */
    public ModelMBeanInfo getMBeanInfo(Locale loc) {
        if (loc != null && !loc.equals(locale_)) {
            try {
                Constructor c = getClass().getDeclaredConstructor(new Class[] { Locale.class });
                c.setAccessible(true);
                return ((ManagementModelMBeanProvider) c.newInstance(new Object[] { loc }))
                    .getMBeanInfo(loc);
            }
            catch (Exception e) {
                // no localized instance: fall through to this one's texts
            }
        }

        // currencyTimeLimit -1: every read goes to the object, nothing is cached.
        DescriptorSupport mbeanDescriptor = new DescriptorSupport();
        mbeanDescriptor.setField("name", getClass().getName());
        mbeanDescriptor.setField("descriptorType", "mbean");
        mbeanDescriptor.setField("displayName", getClass().getName());
        mbeanDescriptor.setField("currencyTimeLimit", "-1");

        return new ModelMBeanInfoSupport(
            getClass().getName(), getDescription(),
            (ModelMBeanAttributeInfo[]) attributes_.toArray(new ModelMBeanAttributeInfo[0]),
            new ModelMBeanConstructorInfo[0],
            (ModelMBeanOperationInfo[]) operations_.toArray(new ModelMBeanOperationInfo[0]),
            (ModelMBeanNotificationInfo[]) notifications_.toArray(new ModelMBeanNotificationInfo[0]),
            mbeanDescriptor);
    }

    /**
     * Description of the MBean; subclasses return their localized text.
     */
    public String getDescription() {
        return getClass().getName();
    }

    public Locale getLocale() {
        return locale_;
    }

    public String getLocalizedMessage(String key) {
        return bundle_.getString(key);
    }

    public String getLocalizedMessage(String key, String arg) {
        return MessageFormat.format(bundle_.getString(key), new Object[] { arg });
    }

    public String getLocalizedMessage(String key, String arg0, String arg1) {
        return MessageFormat.format(bundle_.getString(key), new Object[] { arg0, arg1 });
    }

    //
    // J2EEManagedObject attributes
    //

    public String getobjectName() throws MalformedObjectNameException {
        return getObjectName().toString();
    }

    public boolean getstateManageable() {
        return false;
    }

    public boolean getstatisticsProvider() {
        return false;
    }

    public boolean geteventProvider() {
        return !notifications_.isEmpty();
    }

    //
    // Notifications and registration, forwarded by the model MBean
    //

    public void setModelMBeanNotificationBroadcaster(ModelMBeanNotificationBroadcaster broadcaster) {
        broadcaster_ = broadcaster;
    }

    /**
     * Returns the model MBean wrapping this object, or null before it is wrapped.
     */
    public ModelMBeanNotificationBroadcaster getModelMBeanNotificationBroadcaster() {
        return broadcaster_;
    }

    /**
     * Sends the notification to the listeners of the model MBean; dropped when not wrapped.
     */
    protected void fireEvent(Notification notification) {
        if (broadcaster_ == null)
            return;
        try {
            broadcaster_.sendNotification(notification);
        }
        catch (MBeanException e) {
            throw new JMXRuntimeException(e);
        }
    }

    public void postRegister(Boolean registrationDone) {
    }

    public void preDeregister() throws Exception {
    }
}
