/*
 * Supplies the Russian text for the HTTP server's log and error messages. Each message ID is
 * mapped to a template with numbered placeholders. The LogMessageBundle base class reads this
 * table through getContents, so the bundle adds no lookup logic of its own.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_ru extends LogMessageBundle implements
        HttpMessageIDs
{
    /**
     * Rows are {message ID, Russian template} pairs. The sixteen IDs occur once each, listed in
     * the same non-numeric order as the sibling bundles. A template keeps the same placeholders as
     * its counterparts, so the same arguments fill it in any language. For example, HTTP-00004
     * takes three arguments as {0}, {1} and {2}, and HTTP-00011 takes the port in {0}.
     */
    private final static Object[][] CONTENTS =
    {
            {
                    "J2EE HTTP-00005",
                    "\"Внутренняя ошибка сервера во время обслуживания запроса HTTP для: {0}" },
            {
                    "J2EE HTTP-00002",
                    "Внутренняя ошибка при фиксации ответа HTTP" },
            { "J2EE HTTP-00006", "Внутренняя ошибка в HttpServer" },
            {
                    "J2EE HTTP-00007",
                    "\"Возникла внутренняя ошибка при попытке создания экземпляра web-приложения по умолчанию для web-узла: {0}" },
            {
                    "J2EE HTTP-00003",
                    "Возникла внутренняя ошибка при попытке создания экземпляра web-приложения. {0}" },
            {
                    "J2EE HTTP-00004",
                    "Возникла внутренняя ошибка при попытке создания экземпляра web-приложения: наличие определения {0} на web-узле {1}. {2}" },
            {
                    "J2EE HTTP-00008",
                    "Ошибка при обновлении конфигурации для web-узла: {0}" },
            {
                    "J2EE HTTP-00009",
                    "Ошибка при построении tldcache для приложения: {0}" },
            { "J2EE HTTP-00001", "Возникло исключение" },
            {
                    "J2EE HTTP-00010",
                    "Внутренняя ошибка при попытке запуска web-узла: {0}. Проверьте записи в файле: {1}" },
            { "J2EE HTTP-00011",
                    "Инициализирован прослушиватель серверов Http для порта: {0}" },
            { "J2EE HTTP-00012",
                    "Выполняется запуск web-узла: {0}" },
            { "J2EE HTTP-00013", "Web-узел: {0} запущен" },
            { "J2EE HTTP-00014",
                    "Выполняется запуск web-приложения: {0}" },
            { "J2EE HTTP-00015",
                    "Web-приложение: {0} запущено" },
            { "J2EE HTTP-10001",
                    "Невозможно создать защищенный прослушиватель http вследствие {0}" } };

    /**
     * Hands the base class the class-level CONTENTS array as it is. No per-call table is built.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
