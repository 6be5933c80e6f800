class PageInfo {
	/**
	 * The current page. Starts at 0.
	 */
	int pageNumber = 0;
	/**
	 * The number of pages.
	 */
	int pageCount = 0;
};
