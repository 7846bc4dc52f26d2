// Script of the sample manual's pages: the jumps and notes the rendered articles call.
function scrollToId(id) {
    var element = document.getElementById(id);
    if (element) element.scrollIntoView();
}
function expandNote(link, open) {
    var body = link.closest('.note').querySelector('.note-body');
    if (body) body.style.display = open ? 'block' : 'none';
}
