<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
<xsl:param name="title"/>
<xsl:template match="/">
<fo:root>
<fo:layout-master-set><fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin="2cm"><fo:region-body/></fo:simple-page-master></fo:layout-master-set>
<fo:page-sequence master-reference="A4"><fo:flow flow-name="xsl-region-body">
<fo:block><xsl:value-of select="$title"/></fo:block>
<fo:block><xsl:value-of select="report/customer"/></fo:block>
</fo:flow></fo:page-sequence>
</fo:root>
</xsl:template>
</xsl:stylesheet>
