/*
 * Supplies the Russian texts for the annotation-parsing log messages DEP-01001 through DEP-01009
 * as a fixed table of key and pattern pairs, which getContents hands out. Each pattern keeps the
 * numbered placeholders {0}, {1} and {2} of its message, so the caller's arguments land in the
 * Russian sentence wherever it places them.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class AnnotationParsingMessageBundle_ru extends LogMessageBundle implements
                                               DeploymentMessageIDs {

    /** message bundle */
    static private final Object[][] CONTENTS = 
    { 
      { "J2EE DEP-01001", "Начать синтаксический анализ модуля {0} на наличие аннотаций."},
      { "J2EE DEP-01002", "Класс {0} проверяется на наличие аннотаций."},
      { "J2EE DEP-01003", "Найден класс с аннотациями: {0}."},
      { "J2EE DEP-01004", "Выполняется синтаксический анализ аннотаций в классе: {0} аннотированном {1}."},
      { "J2EE DEP-01005", "Выполняется синтаксический анализ аннотаций в классе: {0}."},
      { "J2EE DEP-01006", "Выполняется синтаксический анализ аннотаций на уровне классов: {0}."},
      { "J2EE DEP-01007", "Выполняется синтаксический анализ аннотации {0} для поля {1}."},
      { "J2EE DEP-01008", "Выполняется синтаксический анализ аннотации {0} для метода {1}."},
      { "J2EE DEP-01009", "Атрибут {0} аннотации {1}, объявленный для класса {2}, не поддерживается и игнорируется."}
      
    };
    
    /**
     * Returns the shared static table itself, not a copy, so every call and every caller sees the
     * same nine rows.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
