class PageInfo {
	/**
	 * The current page. Starts at 0.
	 */
	int pageNumber = 0;
	/**
	 * The number of pages.
	 */
	int pageCount = 0;
	/**
	 * The first and last index of the samples on the page.
	 */
	int startIndex, endIndex;
};
