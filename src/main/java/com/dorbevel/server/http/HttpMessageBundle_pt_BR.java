/*
 * Holds the Brazilian Portuguese texts for sixteen HTTP server log message keys in one static
 * key-and-text table exposed through getContents.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _pt_BR suffix adds a country to the language code; under the ResourceBundle naming pattern
 * it is more specific than _pt, which is the next fallback.
 */
public class HttpMessageBundle_pt_BR extends LogMessageBundle implements HttpMessageIDs {
	/**
	 * Letters such as ç and ã are literal, so the file must compile with its saved encoding; each
	 * key appears once.
	 */
	private static final Object[][] CONTENTS = {
	{ "J2EE HTTP-00005", "\"Erro interno do servidor durante a solicitação de HTTP de: {0}" },

	{ "J2EE HTTP-00002",
			"Erro interno durante o commit da resposta do HTTP" },
	
	{ "J2EE HTTP-00006",
			"Erro interno no HttpServer" },

	{ "J2EE HTTP-00007",
			"\"Ocorreu um erro interno ao tentar instanciar a aplicação web default para o site: {0}" },

	{ "J2EE HTTP-00003",
			"Ocorreu um erro interno ao tentar instanciar a aplicação web. {0}" },

	{ "J2EE HTTP-00004",
			"Ocorreu um erro interno ao tentar instanciar a aplicação web: {0} definida no site {1}. {2}" },

	{ "J2EE HTTP-00008",
			"Erro ao atualizar configuração do site: {0}" },

	{ "J2EE HTTP-00009",
			"Erro ao criar tldcache para a aplicação: {0}" },

	{ "J2EE HTTP-00001",
			"Exceção encontrada" },

	{ "J2EE HTTP-00010",
			"Ocorreu um erro interno ao tentar iniciar o site: {0}. Verifique as entradas no arquivo: {1}" },

	{ "J2EE HTTP-00011",
			"Listener do servidor HTTP inicializado na porta: {0}" },

	{ "J2EE HTTP-00012",
			"Iniciando o web site: {0}" },

	{ "J2EE HTTP-00013",
			"Web site: {0} iniciado" },

	{ "J2EE HTTP-00014",
			"Iniciando aplicação web: {0}" },

	{ "J2EE HTTP-00015",
			"Aplicação Web: {0} iniciada" },

		        { "J2EE HTTP-10001",
		                "Não foi possível criar o listener http seguro devido ao {0}" }
   };

	/**
	 * Returns the shared array uncopied.
	 */
	protected Object[][] getContents() {
		return CONTENTS;
	}
}
