/*
 * Holds the Portuguese texts for sixteen HTTP server log message keys in one static key-and-text
 * table, exposed through getContents to the LogMessageBundle parent.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Under the ResourceBundle naming pattern, _pt is the language-only variant, which a _pt_BR class
 * outranks for the Brazil locale.
 */
public class HttpMessageBundle_pt extends LogMessageBundle implements HttpMessageIDs {
	/**
	 * Letters such as ç, ã and â are literal, so the file must compile with its saved encoding.
	 * The first row sharing the opening line changes nothing; HTTP-00004 fills {0}, {1} and {2}.
	 */
	private static final Object[][] CONTENTS = {{ "J2EE HTTP-00005", "\"Erro interno do servidor ao servir o pedido de HTTP de: {0}" },

	{ "J2EE HTTP-00002",
			"Erro interno durante a confirmação da resposta de HTTP" },
	
	{ "J2EE HTTP-00006",
			"Erro interno no HttpServer" },

	{ "J2EE HTTP-00007",
			"\"Foi gerado um erro interno durante a tentativa de colocação em instâncias da aplicação da Web por omissão do local: {0}" },

	{ "J2EE HTTP-00003",
			"Foi gerado um erro interno durante a tentativa de colocação em instâncias da aplicação da Web. {0}" },

	{ "J2EE HTTP-00004",
			"Foi gerado um erro interno durante a tentativa de colocação em instâncias da aplicação da Web: {0} definida no local na Web {1}. {2}" },

	{ "J2EE HTTP-00008",
			"Erro na actualização da configuração do local: {0}" },

	{ "J2EE HTTP-00009",
			"Erro na criação da tldcache da aplicação: {0}" },

	{ "J2EE HTTP-00001",
			"Foi encontrada uma excepção" },

	{ "J2EE HTTP-00010",
			"Foi gerado um erro interno durante a tentativa de inicialização do local na Web: {0}. Verifique as entradas no ficheiro: {1}" },

	{ "J2EE HTTP-00011",
			"O listener do servidor de HTTP foi inicializado na porta: {0}" },

	{ "J2EE HTTP-00012",
			"A iniciar o local na Web: {0}" },

	{ "J2EE HTTP-00013",
			"O local na Web {0} foi iniciado" },

	{ "J2EE HTTP-00014",
			"A iniciar a aplicação da Web: {0}" },

	{ "J2EE HTTP-00015",
			"A aplicação da Web {0} foi iniciada" },

	{ "J2EE HTTP-10001",
			"Não foi possível criar o listener de HTTP seguro devido a {0}" }

	};

	/**
	 * Returns the same static array each call, not a copy.
	 */
	protected Object[][] getContents() {
		return CONTENTS;
	}
	}
