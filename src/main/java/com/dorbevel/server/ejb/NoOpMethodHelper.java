package com.dorbevel.server.ejb;

import com.dorbevel.bytecode.ClassData;
import com.dorbevel.bytecode.ClassSerialization;
import com.dorbevel.bytecode.MethodData;
import com.dorbevel.bytecode.RawCodeAttribute;
import com.dorbevel.io.IOUtils;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.util.ByteString;
import com.dorbevel.util.ClassUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;

/**
 * This class optimizes out lifecycle methods by looking
 * at the byte code of the bean class.  If there are not operations
 * performed by a particular lifecycle method, both the code in the Container
 * and the code that would be contained in the method (null operation)
 * should get skipped.
 */
public class NoOpMethodHelper {
    /**
     * Stays null when the class bytes cannot be loaded or parsed; then no method counts as empty.
     */
    private ClassData classData;

    public NoOpMethodHelper(BeanDescriptor descriptor) {
        // Only works once the EJB ClassLoader has been established; otherwise no class data is read.
        classData = getClassData(descriptor); 
    }

    /**
     * This is true only for a null method or a code body under 2 bytes. Unknown methods, methods
     * without code and unread classes give false.
     */
    public boolean isEmptyLifecycleMethod(Method method) {
        // A missing method counts as empty
        if (method == null)
            return true;

        ByteString name = new ByteString(method.getName());
        ByteString signature = new ByteString(ClassUtils.getCodedArguments(method));
        byte[] methodData = getMethodData(classData, name, signature);
        // A void method whose body is only return compiles to 1 byte. Any real work needs at least
        // 2 bytes.
        if (methodData != null)
            return methodData.length < 2;        
        else 
            return false;
    }

    /**
     * Both name and descriptor must match, so overloads are told apart.
     */
    private byte[] getMethodData(ClassData classData, ByteString name, ByteString signature) {
        if (classData != null) {
            int i = 0;
            MethodData method;        
            while(i < classData.methodCount) {
                method = classData.methods[i];
                if (method.name.equals(name) && method.descriptor.equals(signature)) {
                    RawCodeAttribute code = method.getCodeAttribute();
                    // Abstract and native methods have no Code attribute and give null here.
                    return (code == null) ? null : code.getCode().data;  
                }
                i++;
            }
        }
        return null;                
    }

    private ClassData getClassData(BeanDescriptor descriptor) {
        ClassData classData = null;
        // Without the EJB class loader the bean class bytes cannot be found, so the optimization
        // is skipped.
        if (descriptor.getPackage().getEJBClassLoader() == null)
            return null;
        // The class file path is built from the bean class name, with dots turned into slashes.
        URL classURL = descriptor.getPackage().getEJBClassLoader().getResource(descriptor.getEJBClassName().replace('.','/') + ".class");
        if (classURL != null) {
            try {
                byte[] data = IOUtils.getContent(classURL);
                DataInputStream classIn = new DataInputStream(new ByteArrayInputStream(data));

                ClassSerialization beanClassSerialization = new ClassSerialization();
                classData = beanClassSerialization.read(descriptor.getEJBClassName(), classIn, null, 3, false);
            } catch (IOException e) {
                // Dont bother doing the optimization
            } catch (ClassFormatError e) {
                // Dont bother doing the optimization
            }
        }
        return classData;
    }
}
