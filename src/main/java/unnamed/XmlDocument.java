package unnamed;

import java.util.Stack;
import java.util.Vector;

/**
 * Parses simple XML text into a flat list of elements, each tagged with its nesting depth.
 */
public final class XmlDocument {
	private Vector elements;
	private Stack openTags;
	private char[] whitespace;

	/**
	 * Splits a path such as "/a/b" into ["a", "b"]; a trailing slash is added so that the last
	 * part is also collected.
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

		for(int i = -1; (i = p.indexOf(47)) != -1; p = p.substring(i + 1, p.length())) {
			keywords.addElement(p.substring(0, i));
		}

		String[] parts = new String[keywords.size()];
		keywords.copyInto(parts);
		return this.matchPath(parts);
	}

	/**
	 * Walks the elements in document order, matching the path parts one after another; returns the
	 * first matched element whose depth equals the last part's index, or null.
	 */
	private MenuDefinition matchPath(String[] parts) {
		int i = 0;
		int i2 = 0;

		while(i < this.elements.size()) {
			MenuDefinition el = (MenuDefinition)this.elements.elementAt(i);
			if (parts.length <= i2) {
				break;
			}

			if (el.name.equals(parts[i2])) {
				++i2;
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
		String s = new String();

		for(int i = 0; i < data.length(); ++i) {
			char ch = data.charAt(i);
			if (ch == '<') {
				// Comments are skipped as a whole; a comment that is never closed stops parsing.
				if (i + 4 < data.length() && data.substring(i, i + 4).hashCode() == "<!--".hashCode()) {
					int index = data.indexOf("-->", i + 4);
					if (index == -1) {
						return;
					}
					i = index + 3;
				}

				if (s != null) {
					s = new String();
				}

				inTag = true;
			} else if (ch == '>') {
				if (s != null) {
					boolean isname = true;
					MenuEntry attr = null;
					String aname = new String();
					String s2 = new String();
					boolean attrValue = false;
					int i2 = 0;

					// Scans the tag text two characters at a time, reading the name, then
					// name="value" pairs.
					while(i2 < s.length() - 2) {
						String substring = s.substring(i2, i2 + 2);
						String sdouble = substring;
						if (substring.startsWith(" ")) {
							if (isname) {
								element = new MenuDefinition();
								if (s2.startsWith("?")) {
									s2 = s2.substring(1);
								} else if (s2.startsWith("!")) {
									element.name = s.substring(1);
									break;
								}

								element.name = s2;
								s2 = new String();
								isname = false;
								++i2;
								continue;
							}

							if (!attrValue) {
								++i2;
								continue;
							}
						}

						if (attr == null && i2 == s.length() - 3) {
							element = new MenuDefinition();
							if (s2.startsWith("/")) {
								element.name = s.substring(1);
							} else {
								element.name = s;
							}

							s2 = new String();
							s2 = new StringBuffer().append(s2).append(sdouble.charAt(0)).toString();
						} else if (sdouble.startsWith("=\"")) {
							attr = new MenuEntry();
							attrValue = true;
							s2 = new String();
							++i2;
						} else if (sdouble.startsWith("\" ") || i2 == s.length() - 3) {
							attrValue = false;
							if (i2 == s.length() - 3 && sdouble.charAt(0) != '"') {
								s2 = new StringBuffer().append(s2).append(sdouble.charAt(0)).toString();
								if (sdouble.charAt(1) != '"') {
									s2 = new StringBuffer().append(s2).append(sdouble.charAt(1)).toString();
								}
							}

							attr.value = s2;
							element.addProperty(attr);
							s2 = new String();
						} else {
							s2 = new StringBuffer().append(s2).append(sdouble.charAt(0)).toString();
						}

						++i2;
					}

					// Opening tags push onto the stack with their depth; closing tags pop;
					// self-closing tags are added without a push.
					if (!s.startsWith("/") && !s.endsWith("/")) {
						if (!this.openTags.isEmpty()) {
							this.openTags.peek();
						}

						element.depth = this.openTags.size();
						this.elements.addElement(element);
						this.openTags.push(element);
					} else if (s.startsWith("/")) {
						this.openTags.pop();
						element = new MenuDefinition();
						if (!this.openTags.isEmpty()) {
							this.openTags.peek();
						}
					} else if (s.endsWith("/")) {
						if (!this.openTags.isEmpty()) {
							this.openTags.peek();
						}

						element.depth = this.openTags.size();
						if (element.name.endsWith("/")) {
							element.name = element.name.substring(0, element.name.length() - 1);
						}

						this.elements.addElement(element);
						element = new MenuDefinition();
					}

					s = new String();
				}

				inTag = false;
			} else if (inTag) {
				boolean whitespace = false;

				for(int j = 0; j < this.whitespace.length; ++j) {
					if (ch == this.whitespace[j]) {
						whitespace = true;
						break;
					}
				}

				if (!whitespace) {
					s = new StringBuffer().append(s).append(ch).toString();
				}
			} else {
				s = new StringBuffer().append(s).append(ch).toString();
			}
		}

	}

	/**
	 * The list starts with an xml prolog element at depth 0.
	 */
	public XmlDocument() {
		char[] whitespace = new char[]{'\r', '\n', ' ', '\t'};
		char[] spaces = new char[]{' ', ' ', ' ', ' '};
		// Spaces are kept inside tags, because the tag scan above needs them to separate the name
		// from the attributes.
		this.whitespace = new char[]{'\r', '\n', '\t'};
		this.elements = new Vector();
		MenuDefinition prolog = new MenuDefinition(null, "xml", "", new MenuEntry[]{new MenuEntry("version", "1.0"), new MenuEntry("encoding", "UTF-8")}, 0);
		this.elements.addElement(prolog);
	}
}
