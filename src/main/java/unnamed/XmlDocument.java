/*
 * A small tag scanner that turns markup text into a flat list of MenuDefinition elements in
 * document order, each holding its nesting depth, and looks them up by slash-separated path. parse
 * normalises the input, skips comments and collects each tag's characters between '<' and '>'. It
 * then splits them into a name and MenuEntry values, pushing opening tags on openTags so that
 * closing tags restore the depth. findByPath splits a path into names for matchPath.
 */
package unnamed;

import java.util.Stack;
import java.util.Vector;

public final class XmlDocument {
	private Vector elements;
	private Stack openTags;
	private char[] whitespace;

	/**
	 * For example, "/menu/item" becomes "menu/item/" and then the parts menu and item. A path of
	 * just "/" yields no parts, so matchPath returns null. Doubled slashes give empty parts.
	 */
	public final MenuDefinition findByPath(String s) {
		String p = s;
		if (!s.endsWith("/")) {
			p = new StringBuffer().append(p).append("/").toString();
		}

		if (p.startsWith("/")) {
			p = p.substring(1);
		}

		Vector keywords = new Vector();

		for(int i = -1; (i = p.indexOf('/')) != -1; p = p.substring(i + 1, p.length())) {
			keywords.addElement(p.substring(0, i));
		}

		String[] parts = new String[keywords.size()];
		keywords.copyInto(parts);
		return this.matchPath(parts);
	}

	/**
	 * The elements are scanned once, moving to the next part each time an element's name equals
	 * the current part. The first matching element whose depth equals parts.length - 1 is
	 * returned. For the parts a and b, an a at depth 0 moves matching to b, and the next element
	 * named b at depth 1 is returned.
	 */
	private MenuDefinition matchPath(String[] parts) {
		int i = 0;
		int part = 0;

		while(i < this.elements.size()) {
			MenuDefinition el = (MenuDefinition)this.elements.elementAt(i);
			// Once every part has matched without a depth hit, the search stops and returns null.
			if (parts.length <= part) {
				break;
			}

			if (el.name.equals(parts[part])) {
				++part;
				if (el.depth == parts.length - 1) {
					return el;
				}
			}

			++i;
		}

		return null;
	}

	public final void parse(String data) {
		data = TextUtil.normalize(data);
		this.elements = new Vector();
		this.openTags = new Stack();
		MenuDefinition element = new MenuDefinition();
		boolean inTag = false;
		String tag = new String();

		for(int i = 0; i < data.length(); ++i) {
			char ch = data.charAt(i);
			if (ch == '<') {
				// The check needs at least one character after "<!--". An unterminated comment
				// ends parsing and keeps the elements found so far.
				if (i + 4 < data.length() && data.substring(i, i + 4).equals("<!--")) {
					int index = data.indexOf("-->", i + 4);
					if (index == -1) {
						return;
					}
					i = index + 3;
				}

				if (tag != null) {
					tag = new String();
				}

				inTag = true;
			} else if (ch == '>') {
				if (tag != null) {
					boolean isname = true;
					MenuEntry attr = null;
					String token = new String();
					boolean attrValue = false;
					int i2 = 0;

					// Each step reads the character at i2 and the one after it. The loop stops at
					// i2 = length - 3, so the tag's last character never starts a window, and tags
					// of two characters or fewer skip the loop.
					while(i2 < tag.length() - 2) {
						String pair = tag.substring(i2, i2 + 2);
						// A space after the first token ends the element name. A leading '?' is
						// stripped, and a leading '!' makes the whole tag minus its first
						// character the name.
						if (pair.startsWith(" ")) {
							if (isname) {
								element = new MenuDefinition();
								if (token.startsWith("?")) {
									token = token.substring(1);
								} else if (token.startsWith("!")) {
									element.name = tag.substring(1);
									break;
								}

								element.name = token;
								token = new String();
								isname = false;
								++i2;
								continue;
							}

							if (!attrValue) {
								++i2;
								continue;
							}
						}

						// A tag with no attributes reaches its last window with attr still null,
						// and the whole tag text becomes the name. For example, "item" is named at
						// i2 = 1.
						if (attr == null && i2 == tag.length() - 3) {
							element = new MenuDefinition();
							if (token.startsWith("/")) {
								element.name = tag.substring(1);
							} else {
								element.name = tag;
							}

							token = new String();
							token = new StringBuffer().append(token).append(pair.charAt(0)).toString();
						} else if (pair.startsWith("=\"")) {
							attr = new MenuEntry();
							attrValue = true;
							token = new String();
							++i2;
						} else if (pair.startsWith("\" ") || i2 == tag.length() - 3) {
							attrValue = false;
							if (i2 == tag.length() - 3 && pair.charAt(0) != '"') {
								token = new StringBuffer().append(token).append(pair.charAt(0)).toString();
								if (pair.charAt(1) != '"') {
									token = new StringBuffer().append(token).append(pair.charAt(1)).toString();
								}
							}

							attr.value = token;
							element.addProperty(attr);
							token = new String();
						} else {
							token = new StringBuffer().append(token).append(pair.charAt(0)).toString();
						}

						++i2;
					}

					if (!tag.startsWith("/") && !tag.endsWith("/")) {
						// Depth is the number of still-open ancestors: a root tag gets 0 and its
						// children 1.
						element.depth = this.openTags.size();
						this.elements.addElement(element);
						this.openTags.push(element);
					} else if (tag.startsWith("/")) {
						// Stack.pop throws EmptyStackException when a closing tag arrives with
						// nothing open.
						this.openTags.pop();
						element = new MenuDefinition();
					} else if (tag.endsWith("/")) {
						element.depth = this.openTags.size();
						// Self-closing tags are added at the current depth without being pushed,
						// so they do not change their siblings' depth.
						if (element.name.endsWith("/")) {
							element.name = element.name.substring(0, element.name.length() - 1);
						}

						this.elements.addElement(element);
						element = new MenuDefinition();
					}

					tag = new String();
				}

				inTag = false;
			} else if (inTag) {
				boolean dropped = false;

				// Carriage returns, newlines and tabs inside a tag are dropped. Spaces are kept
				// because they separate the name and attributes.
				for(int j = 0; j < this.whitespace.length; ++j) {
					if (ch == this.whitespace[j]) {
						dropped = true;
						break;
					}
				}

				if (!dropped) {
					tag = new StringBuffer().append(tag).append(ch).toString();
				}
			} else {
				// Text between tags also builds up in tag, but the next '<' replaces it, so
				// element content is discarded.
				tag = new StringBuffer().append(tag).append(ch).toString();
			}
		}

	}

	public XmlDocument() {
		this.whitespace = new char[]{'\r', '\n', '\t'};
		this.elements = new Vector();
		// Seeds an xml prolog element at depth 0. parse replaces the whole list, so it only
		// remains until the first parse.
		MenuDefinition prolog = new MenuDefinition(null, "xml", "", new MenuEntry[]{new MenuEntry("version", "1.0"), new MenuEntry("encoding", "UTF-8")}, 0);
		this.elements.addElement(prolog);
	}
}
